/*
 * Inflates a layout's content directly into a parent supplied by the caller, then binds five
 * buttons and a Flow helper by searching that parent. Unlike the detached bindings, it has no
 * inflate overload without a parent, and no attach flag. The parent itself becomes the root that
 * getRoot returns, so the holder does not own a root element of its own.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class LayoutExplorerEditBottomBinding implements ViewBinding {
  /**
   * This is the parent passed in, not a view inflated from this layout. It is typed as a plain
   * View, so no cast is applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final AppCompatButton btnMove;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final Flow editActionBarBottom;

  public LayoutExplorerEditBottomBinding(@NonNull View rootView, @NonNull AppCompatButton btnCopy,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnMore,
      @NonNull AppCompatButton btnMove, @NonNull AppCompatButton btnSend,
      @NonNull Flow editActionBarBottom) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.btnMove = btnMove;
    this.btnSend = btnSend;
    this.editActionBarBottom = editActionBarBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorerEditBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because the NonNull annotation does not stop a null at
    // runtime. It makes a null parent fail here, naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate adds the inflated content to that parent.
    inflater.inflate(R.layout.layout_explorer_edit_bottom, parent);
    // bind receives parent rather than the view returned by inflate, so all id lookups search
    // within parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutExplorerEditBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_copy;
      // There are six lookups in the order copy, delete, more, move, send, flow. The first one
      // that is absent stops the chain.
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_more;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_move;
      AppCompatButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_action_bar_bottom;
      // Flow is a ConstraintLayout helper, so it is looked up by id like the buttons. It must be
      // present for the binding to build.
      Flow editActionBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (editActionBarBottom == null) {
        break missingId;
      }

      // rootView is passed on as is, without a cast, which is why this binding accepts any View as
      // its root.
      return new LayoutExplorerEditBottomBinding(rootView, btnCopy, btnDelete, btnMore, btnMove,
          btnSend, editActionBarBottom);
    }
    // For example, if only btn_send is absent, id holds R.id.btn_send when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
