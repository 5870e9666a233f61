/*
 * Binds the dialog_service layout: a LinearLayout root with a required close ImageView and a save
 * ShapeTextView. Both inflate paths meet in bind, which resolves the two children in order and
 * constructs the binding only when both exist, so bind never leaves a field null.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.hb.browser.R;

@SuppressWarnings("all")
public final class DialogServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ShapeTextView saveText;

  public DialogServiceBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
      @NonNull ShapeTextView saveText) {
    this.root = root;
    this.closeButton = closeButton;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceBinding bind(@NonNull View rootView) {
    int id;
    // If must_close_any is absent, the break happens before must_save_any is searched, so the
    // exception reports only the first missing ID in lookup order, not all of them.
    missingId: {
      id = R.id.must_close_any;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.must_save_any;
      ShapeTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      return new DialogServiceBinding((LinearLayout) rootView, closeButton, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
