/*
 * Binds the dialog_vip_cbrowser layout, which has the same shape as DialogVipBinding: a
 * FrameLayout root, a cancel TextView under must_cancel_any and a confirm ShapeFrameLayout under
 * must_confirm_any. Either inflate overload builds the view tree and calls bind. bind returns a
 * fully populated binding or throws a NullPointerException naming the first ID it could not find.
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
public final class DialogVipCbrowserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ShapeFrameLayout confirmLayout;

  public DialogVipCbrowserBinding(@NonNull FrameLayout root, @NonNull TextView cancelText,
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
  public static DialogVipCbrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root's layout_ attributes are not applied
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCbrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_cbrowser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCbrowserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block names exactly the ID that
    // failed. For example, a layout lacking only must_confirm_any reports must_confirm_any.
    missingId: {
      id = R.id.must_cancel_any;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.must_confirm_any;
      ShapeFrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogVipCbrowserBinding((FrameLayout) rootView, cancelText, confirmLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
