/*
 * Wraps the inflated ad-block confirmation dialog layout, exposing the cancel control as a plain
 * TextView and the confirm control as a ShapeFrameLayout container on a FrameLayout root. Either
 * inflate overload inflates the layout and delegates to bind, which checks both controls in order
 * and returns the holder only if both exist, otherwise throwing with the name of the first missing
 * one.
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

public final class DialogAdBlockConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView mustCancelAny;

  /**
   * Held as a container rather than a text view, so any text inside it is not exposed by this
   * binding.
   */
  @NonNull
  public final ShapeFrameLayout mustConfirmAny;

  public DialogAdBlockConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mustCancelAny, @NonNull ShapeFrameLayout mustConfirmAny) {
    this.rootView = rootView;
    this.mustCancelAny = mustCancelAny;
    this.mustConfirmAny = mustConfirmAny;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBlockConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBlockConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_block_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBlockConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // must_cancel_any is checked before must_confirm_any, so if both are missing, the message
    // names must_cancel_any.
    missingId: {
      id = R.id.must_cancel_any;
      TextView mustCancelAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCancelAny == null) {
        break missingId;
      }

      id = R.id.must_confirm_any;
      ShapeFrameLayout mustConfirmAny = ViewBindings.findChildViewById(rootView, id);
      if (mustConfirmAny == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new DialogAdBlockConfirmBinding((FrameLayout) rootView, mustCancelAny, mustConfirmAny);
    }
    // Reached only through a break, so id names whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
