/*
 * Binds item_link, one catalogue entry made of a cover image, a title and an add button, so list
 * adapters can fill each entry through fields. inflate builds the tree and passes its root to
 * bind. bind checks cover, title and btn_add in that order and either returns a binding with all
 * three or throws naming the first absent id.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the views of R.layout.item_link: one catalogue site with its add button.
 */
public final class ItemLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a QMUI radius image view, so the view with id cover must be that class or a subclass.
   */
  @NonNull
  public final QMUIRadiusImageView cover;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Filled from btn_add.
   */
  @NonNull
  public final AppCompatImageView btnAdd;

  public ItemLinkBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRadiusImageView cover, @NonNull AppCompatTextView title, @NonNull AppCompatImageView btnAdd) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; attach is false so root stays the item's
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_link, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // cover is checked first, so it is the id reported when it is absent, whatever else is also
      // missing.
      id = R.id.cover;
      QMUIRadiusImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btn_add;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemLinkBinding((ConstraintLayout) rootView, cover, title, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with cover and title present but btn_add absent, the message ends with id/btn_add.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
