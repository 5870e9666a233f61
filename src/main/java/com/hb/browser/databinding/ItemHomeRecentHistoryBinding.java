/*
 * Holds the root of the home recent-history item layout with its QMUIRadiusImageView icon and its
 * title text view. The inflate methods build the view tree and pass it to bind. bind looks up the
 * icon and then the title by id, and throws on the first one missing.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemHomeRecentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivHomeRecentHistoryIcon;

  @NonNull
  public final AppCompatTextView tvHomeRecentHistoryTitle;

  public ItemHomeRecentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView ivHomeRecentHistoryIcon,
      @NonNull AppCompatTextView tvHomeRecentHistoryTitle) {
    this.rootView = rootView;
    this.ivHomeRecentHistoryIcon = ivHomeRecentHistoryIcon;
    this.tvHomeRecentHistoryTitle = tvHomeRecentHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachToParent is served only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recent_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      // The icon is searched before the title, so if both are missing only the icon's id appears
      // in the error.
      id = R.id.iv_home_recent_history_icon;
      QMUIRadiusImageView ivHomeRecentHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecentHistoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_home_recent_history_title;
      AppCompatTextView tvHomeRecentHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecentHistoryTitle == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must also be a ConstraintLayout or the
      // cast throws.
      return new ItemHomeRecentHistoryBinding((ConstraintLayout) rootView, ivHomeRecentHistoryIcon,
          tvHomeRecentHistoryTitle);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
