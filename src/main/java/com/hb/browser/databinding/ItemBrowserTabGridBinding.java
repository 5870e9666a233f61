/*
 * Wraps the grid tab item layout with its close button, favicon, rounded preview image and title.
 * inflate creates R.layout.item_browser_tab_grid and bind finds the four children once by id in a
 * fixed order, throwing on the first that is absent. The ids match those used by the fold and list
 * tab bindings, so one set of views serves all three layouts.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.hb.browser.views.QMUIAspectRatioRadiusImageView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class ItemBrowserTabGridBinding implements ViewBinding {
  @NonNull
  public final QMUIConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView iconFavicon;

  @NonNull
  public final QMUIAspectRatioRadiusImageView imagePreview;

  @NonNull
  public final AppCompatTextView title;

  public ItemBrowserTabGridBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView iconFavicon,
      @NonNull QMUIAspectRatioRadiusImageView imagePreview, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.iconFavicon = iconFavicon;
    this.imagePreview = imagePreview;
    this.title = title;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserTabGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserTabGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. When
    // attachToParent is true, addView below attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_browser_tab_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserTabGridBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so a break leaves id on the view that was not
    // found and skips every later lookup.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.icon_favicon;
      AppCompatImageView iconFavicon = ViewBindings.findChildViewById(rootView, id);
      if (iconFavicon == null) {
        break missingId;
      }

      id = R.id.image_preview;
      QMUIAspectRatioRadiusImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a QMUIConstraintLayout.
      return new ItemBrowserTabGridBinding((QMUIConstraintLayout) rootView, btnClose, iconFavicon,
          imagePreview, title);
    }
    // Example: if btn_close and icon_favicon exist but image_preview does not, the message names
    // R.id.image_preview by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
