/*
 * Holds the root and three child views of the dark-mode bottom-sheet item layout as final fields,
 * so callers reach them without doing their own lookups. Both inflate methods build the view tree
 * from the layout resource and pass its root to bind. bind resolves each child by id and throws on
 * the first one that is absent.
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

public final class ItemDarkModeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemDarkModeContainer;

  @NonNull
  public final AppCompatImageView ivItemDarkModeIcon;

  @NonNull
  public final AppCompatTextView tvItemDarkModeTitle;

  public ItemDarkModeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemDarkModeContainer,
      @NonNull AppCompatImageView ivItemDarkModeIcon,
      @NonNull AppCompatTextView tvItemDarkModeTitle) {
    this.rootView = rootView;
    this.clItemDarkModeContainer = clItemDarkModeContainer;
    this.ivItemDarkModeIcon = ivItemDarkModeIcon;
    this.tvItemDarkModeTitle = tvItemDarkModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDarkModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDarkModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attachment happens only through the addView below.
    // parent still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dark_mode_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDarkModeBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the return. Lookups
    // run in this order, so the first missing view is the one reported.
    missingId: {
      id = R.id.cl_item_dark_mode_container;
      ConstraintLayout clItemDarkModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemDarkModeContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_dark_mode_icon;
      AppCompatImageView ivItemDarkModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDarkModeIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_dark_mode_title;
      AppCompatTextView tvItemDarkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDarkModeTitle == null) {
        break missingId;
      }

      return new ItemDarkModeBottomSheetBinding((ConstraintLayout) rootView,
          clItemDarkModeContainer, ivItemDarkModeIcon, tvItemDarkModeTitle);
    }
    // Example: if the container is found but the icon is missing, id is
    // R.id.iv_item_dark_mode_icon here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
