/*
 * Wraps the inflated custom snackbar layout and exposes its one required child, a completion
 * button held as a ShapeTextView, alongside the ConstraintLayout root. The inflate overloads
 * inflate the layout and pass it to bind, which returns the holder when the button is present and
 * otherwise throws an exception naming the missing id.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.hb.browser.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnCustomSnackbarComplete;

  public CustomSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnCustomSnackbarComplete) {
    this.rootView = rootView;
    this.btnCustomSnackbarComplete = btnCustomSnackbarComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported when that view is missing.
    int id;
    // With a single lookup, a missing button is the only way to reach the throw below; the
    // labelled block keeps the same pattern as the multi-view bindings.
    missingId: {
      id = R.id.btn_custom_snackbar_complete;
      ShapeTextView btnCustomSnackbarComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomSnackbarComplete == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the button was
      // found.
      return new CustomSnackbarBinding((ConstraintLayout) rootView, btnCustomSnackbarComplete);
    }
    // The message carries the resource name of btn_custom_snackbar_complete, the only id this
    // method ever checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
