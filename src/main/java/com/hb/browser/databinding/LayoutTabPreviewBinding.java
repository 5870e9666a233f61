package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

/**
 * Holds the views of R.layout.layout_tab_preview, the tab switcher panel; bind throws unless every
 * view is present.
 */
public final class LayoutTabPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView btnCloseAll;

  @NonNull
  public final AppCompatImageButton btnNewTab;

  @NonNull
  public final RecyclerView previewTabRecyclerView;

  public LayoutTabPreviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnClose, @NonNull AppCompatTextView btnCloseAll, @NonNull AppCompatImageButton btnNewTab, @NonNull RecyclerView previewTabRecyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseAll = btnCloseAll;
    this.btnNewTab = btnNewTab;
    this.previewTabRecyclerView = previewTabRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_all;
      AppCompatTextView btnCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAll == null) {
        break missingId;
      }

      id = R.id.btn_new_tab;
      AppCompatImageButton btnNewTab = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTab == null) {
        break missingId;
      }

      id = R.id.preview_tab_recycler_view;
      RecyclerView previewTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewTabRecyclerView == null) {
        break missingId;
      }

      return new LayoutTabPreviewBinding((LinearLayout) rootView, btnClose, btnCloseAll, btnNewTab, previewTabRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
