/*
 * Gives typed access to the five children of one item_media_directory layout and to its
 * ConstraintLayout root. Creation runs through inflate, which inflates detached, optionally adds
 * the view to the parent, then calls bind. bind resolves the children by id in a fixed order and
 * stops at the first one that is absent.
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
 * Holds the views of R.layout.item_media_directory: cover, play icon, name, count and size.
 */
public final class ItemMediaDirectoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A QMUI image view rather than a platform ImageView, so the layout must declare that same type
   * under this id, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView cover;

  @NonNull
  public final AppCompatImageView iconVideoPlay;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textSize;

  @NonNull
  public final AppCompatTextView title;

  public ItemMediaDirectoryBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRadiusImageView cover, @NonNull AppCompatImageView iconVideoPlay, @NonNull AppCompatTextView textDesc, @NonNull AppCompatTextView textSize, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.iconVideoPlay = iconVideoPlay;
    this.textDesc = textDesc;
    this.textSize = textSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build layout params for
    // the root's layout_* attributes without attaching it.
    View root = inflater.inflate(R.layout.item_media_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the missing view's id.
    // When several views are missing, only the earliest in this order is reported, with cover
    // first and title last.
    missingId: {
      id = R.id.cover;
      QMUIRadiusImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_video_play;
      AppCompatImageView iconVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = R.id.text_desc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_size;
      AppCompatTextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMediaDirectoryBinding((ConstraintLayout) rootView, cover, iconVideoPlay, textDesc, textSize, title);
    }
    // Reached only through a break. getResourceName gives the id's package:type/entry name, so the
    // message reads like Missing required view with ID: com.hb.browser:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
