/*
 * Inflates a layout into a caller-given parent and binds a close icon, a ConstraintLayout
 * container and a title text from within that parent. The parent serves as the root, so getRoot
 * returns whatever ViewGroup was passed to inflate, or the view passed to bind.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class LayoutExplorerEditTopBinding implements ViewBinding {
  /**
   * This is the parent or the view handed to bind, so it is kept as a plain View and no cast is
   * applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView btnEditModeClose;

  @NonNull
  public final ConstraintLayout editActionBarTop;

  @NonNull
  public final AppCompatTextView textEditTitle;

  public LayoutExplorerEditTopBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnEditModeClose,
      @NonNull ConstraintLayout editActionBarTop, @NonNull AppCompatTextView textEditTitle) {
    this.rootView = rootView;
    this.btnEditModeClose = btnEditModeClose;
    this.editActionBarTop = editActionBarTop;
    this.textEditTitle = textEditTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorerEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not block a null at runtime, so this check fails early with the
    // argument named.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated content to that parent.
    inflater.inflate(R.layout.layout_explorer_edit_top, parent);
    // bind searches parent, so the three ids must be found among parent's children after
    // inflating.
    return bind(parent);
  }

  @NonNull
  public static LayoutExplorerEditTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_edit_mode_close;
      AppCompatImageView btnEditModeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnEditModeClose == null) {
        break missingId;
      }

      id = R.id.edit_action_bar_top;
      // editActionBarTop is a child ConstraintLayout found by id; it is distinct from the root.
      ConstraintLayout editActionBarTop = ViewBindings.findChildViewById(rootView, id);
      if (editActionBarTop == null) {
        break missingId;
      }

      id = R.id.text_edit_title;
      AppCompatTextView textEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditTitle == null) {
        break missingId;
      }

      // No cast is applied, so binding succeeds whatever the root's type, as long as all three ids
      // are found.
      return new LayoutExplorerEditTopBinding(rootView, btnEditModeClose, editActionBarTop,
          textEditTitle);
    }
    // id holds btn_edit_mode_close, edit_action_bar_top or text_edit_title, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
