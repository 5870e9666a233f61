/*
 * Binds the dialog_single_edit layout, a ConstraintLayout root with six required children: cancel,
 * refresh and confirm buttons, an edit field, a QMUIConstraintLayout container and a title.
 * inflate builds the view tree without attaching it, optionally adds it to the parent, then
 * delegates to bind. bind checks the children one by one in a fixed order and returns only after
 * all six are found. The first absent child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

@SuppressWarnings("all")
public final class DialogSingleEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final QMUIRoundButton cancelButton;

  @NonNull
  public final QMUIAlphaImageButton refreshButton;

  @NonNull
  public final QMUIRoundButton sureButton;

  @NonNull
  public final AppCompatEditText contentEdit;

  @NonNull
  public final QMUIConstraintLayout privacyContainer;

  @NonNull
  public final AppCompatTextView titleText;

  public DialogSingleEditBinding(@NonNull ConstraintLayout root,
      @NonNull QMUIRoundButton cancelButton, @NonNull QMUIAlphaImageButton refreshButton,
      @NonNull QMUIRoundButton sureButton, @NonNull AppCompatEditText contentEdit,
      @NonNull QMUIConstraintLayout privacyContainer, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.refreshButton = refreshButton;
    this.sureButton = sureButton;
    this.contentEdit = contentEdit;
    this.privacyContainer = privacyContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSingleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's own layout_ attributes are ignored until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleEditBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_cancel, btn_refresh, btn_sure, content, privacy_container, title. If
    // both btn_sure and title are absent, only btn_sure is reported, because the search stops at
    // the first gap.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      QMUIAlphaImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      // The container is typed as QMUIConstraintLayout, so a view of another type under
      // privacy_container makes this assignment throw ClassCastException instead of taking the
      // missing-ID path.
      QMUIConstraintLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogSingleEditBinding((ConstraintLayout) rootView, cancelButton, refreshButton,
          sureButton, contentEdit, privacyContainer, titleText);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
