/*
 * Binds the dialog_vip layout: a FrameLayout root with a required cancel TextView and a confirm
 * ShapeFrameLayout. bind finds must_cancel_any, then must_confirm_any, and builds the binding only
 * when both exist; otherwise it throws a NullPointerException naming the first one missing.
 * DialogVipCbrowserBinding has the same fields and IDs but inflates a different layout.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.hb.browser.R;

@SuppressWarnings("all")
public final class DialogVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ShapeFrameLayout confirmLayout;

  public DialogVipBinding(@NonNull FrameLayout root, @NonNull TextView cancelText,
      @NonNull ShapeFrameLayout confirmLayout) {
    this.root = root;
    this.cancelText = cancelText;
    this.confirmLayout = confirmLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself, not parent, is passed to bind. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.must_cancel_any;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.must_confirm_any;
      // The view found must be a ShapeFrameLayout; another view type under must_confirm_any throws
      // ClassCastException here instead of the missing-ID error.
      ShapeFrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      return new DialogVipBinding((FrameLayout) rootView, cancelText, confirmLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
