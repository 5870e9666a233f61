/*
 * Binds the activity_feedback layout to typed fields: a submit button, two text inputs, two hint
 * labels and the top bar, under a ConstraintLayout root. inflate builds the view tree and passes
 * it to bind. bind looks up each child by id and throws on the first one that is absent, so a
 * returned binding has every field set.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds the views of layout activity_feedback; the K2 type checkboxes and the engine-mode type labels are looked up by id where a layout has them.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts it, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final AppCompatEditText editWechat;

  @NonNull
  public final AppCompatTextView feedbackHint;

  @NonNull
  public final AppCompatTextView inputHint;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnSubmit, @NonNull AppCompatEditText content, @NonNull AppCompatEditText editWechat, @NonNull AppCompatTextView feedbackHint, @NonNull AppCompatTextView inputHint, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.editWechat = editWechat;
    this.feedbackHint = feedbackHint;
    this.inputHint = inputHint;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards. The parent still supplies
    // layout parameters, while bind receives the new root itself. Passing attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Lookups run in field order. With btn_submit present but content missing, id still holds
      // R.id.content when the block is left.
      QMUIRoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_wechat;
      AppCompatEditText editWechat = ViewBindings.findChildViewById(rootView, id);
      if (editWechat == null) {
        break missingId;
      }

      id = R.id.feedback_hint;
      AppCompatTextView feedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHint == null) {
        break missingId;
      }

      id = R.id.input_hint;
      AppCompatTextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, content, editWechat, feedbackHint, inputHint, topBar);
    }
    // getResourceName gives the full name, such as package:id/content, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
