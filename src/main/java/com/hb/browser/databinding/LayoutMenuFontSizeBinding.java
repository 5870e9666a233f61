/*
 * Inflates or binds a font-size menu row made of a decrease button, an increase button and a range
 * seek bar on a ConstraintLayout root. Both inflate overloads hand the new root to bind. bind
 * finds the three children by id and builds the holder only when every one of them exists.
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

import com.hb.browser.R;
import com.hb.browser.views.SkinRangeSeekBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class LayoutMenuFontSizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnFontDecrease;

  @NonNull
  public final QMUIAlphaImageButton btnFontIncrease;

  /**
   * This is the project's own seek bar type, so the layout must declare that exact class under
   * font_size_seek_bar.
   */
  @NonNull
  public final SkinRangeSeekBar fontSizeSeekBar;

  public LayoutMenuFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnFontDecrease,
      @NonNull QMUIAlphaImageButton btnFontIncrease, @NonNull SkinRangeSeekBar fontSizeSeekBar) {
    this.rootView = rootView;
    this.btnFontDecrease = btnFontDecrease;
    this.btnFontIncrease = btnFontIncrease;
    this.fontSizeSeekBar = fontSizeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, not attached to any parent and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; the false flag keeps it from attaching at
    // this point.
    View root = inflater.inflate(R.layout.layout_menu_font_size, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuFontSizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_font_decrease;
      // The lookup order is decrease, increase, seek bar, and the first absent one decides the
      // message.
      QMUIAlphaImageButton btnFontDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnFontDecrease == null) {
        break missingId;
      }

      id = R.id.btn_font_increase;
      QMUIAlphaImageButton btnFontIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnFontIncrease == null) {
        break missingId;
      }

      id = R.id.font_size_seek_bar;
      SkinRangeSeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutMenuFontSizeBinding((ConstraintLayout) rootView, btnFontDecrease,
          btnFontIncrease, fontSizeSeekBar);
    }
    // For example, if both buttons are found but font_size_seek_bar is not, id still holds
    // R.id.font_size_seek_bar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
