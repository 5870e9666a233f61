/*
 * Turns an inflated dialog_message_confirm tree into a binding whose fields give direct, typed
 * access to the dialog's title, message and two buttons. Each inflate overload inflates the layout
 * and passes its root to bind. bind looks up four ids in order and either returns a binding
 * holding all four views or throws with the name of the first id it could not find.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds the views of R.layout.dialog_message_confirm: title, message and the two buttons.
 */
public final class DialogMessageConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  /**
   * Filled from the view with id content, so code looking for a message_text id in the layout will
   * not find it.
   */
  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Filled from the view with id title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public DialogMessageConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSure, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root equal to the layout's own root; attaching happens below only
    // when asked, so bind always receives the dialog root and never the parent.
    View root = inflater.inflate(R.layout.dialog_message_confirm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even though every child was found.
      return new DialogMessageConfirmBinding((ConstraintLayout) rootView, btnCancel, btnSure, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if title is absent, the three earlier lookups succeed, id still holds R.id.title,
    // and the message ends with id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
