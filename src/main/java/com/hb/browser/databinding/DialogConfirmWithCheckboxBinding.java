/*
 * Binds the confirm-with-checkbox dialog layout, which holds a title, rich content text, a
 * checkbox, cancel and confirm buttons and a QMUI container. Both inflate overloads inflate the
 * layout without attaching it through the inflater, optionally add it to parent, then call bind.
 * bind resolves the six children in field order and throws naming the first id it cannot find.
 * Once it returns, every field is non-null.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class DialogConfirmWithCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final QMUISpanTouchFixTextView content;

  @NonNull
  public final QMUIConstraintLayout privacyContainer;

  @NonNull
  public final AppCompatTextView title;

  public DialogConfirmWithCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSure,
      @NonNull AppCompatCheckBox checkbox, @NonNull QMUISpanTouchFixTextView content,
      @NonNull QMUIConstraintLayout privacyContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.checkbox = checkbox;
    this.content = content;
    this.privacyContainer = privacyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root, e.g. by setting it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is always the layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmWithCheckboxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id that failed.
    int id;
    missingId: {
      // Ids such as btn_cancel and title are shared with other layouts in this package. The lookup
      // is scoped to rootView, so a match comes only from this dialog's tree.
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

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      // The typed result is cast on assignment, so a view with this id but of another class throws
      // ClassCastException here rather than going to the missing-id report.
      QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      QMUIConstraintLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new DialogConfirmWithCheckboxBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          checkbox, content, privacyContainer, title);
    }
    // Reached only through a break, with id set to the first child that was not found, e.g.
    // R.id.checkbox if both buttons exist but the checkbox does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
