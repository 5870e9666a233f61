/*
 * Holds the user info screen's inflated layout with direct references to eleven views: top bar,
 * avatar image, four section containers, three text views and the logout and unregister controls.
 * Both inflate overloads inflate the layout and hand the result to bind, which also accepts a view
 * inflated elsewhere. bind looks the eleven ids up in a fixed order and builds the holder only
 * when all of them are found; otherwise it throws on the first miss. Every field is final and set
 * once, so the binding keeps referring to the views it was built from.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLogout;

  /**
   * Despite its name, this is held as an AppCompatTextView, not a button class, so only the text
   * view API is available without casting.
   */
  @NonNull
  public final AppCompatTextView btnUnregister;

  /**
   * The four section fields are ConstraintLayout containers, kept separate from the text views
   * that show each value, so the container and the displayed text are reached through different
   * fields.
   */
  @NonNull
  public final ConstraintLayout sectionAvatar;

  @NonNull
  public final ConstraintLayout sectionBirth;

  @NonNull
  public final ConstraintLayout sectionGender;

  @NonNull
  public final ConstraintLayout sectionNickname;

  @NonNull
  public final AppCompatTextView textBirth;

  @NonNull
  public final AppCompatTextView textGender;

  @NonNull
  public final AppCompatTextView textUserName;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final QMUIRadiusImageView userAvatar;

  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnLogout, @NonNull AppCompatTextView btnUnregister,
      @NonNull ConstraintLayout sectionAvatar, @NonNull ConstraintLayout sectionBirth,
      @NonNull ConstraintLayout sectionGender, @NonNull ConstraintLayout sectionNickname,
      @NonNull AppCompatTextView textBirth, @NonNull AppCompatTextView textGender,
      @NonNull AppCompatTextView textUserName, @NonNull QMUITopBarLayout topBar,
      @NonNull QMUIRadiusImageView userAvatar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnUnregister = btnUnregister;
    this.sectionAvatar = sectionAvatar;
    this.sectionBirth = sectionBirth;
    this.sectionGender = sectionGender;
    this.sectionNickname = sectionNickname;
    this.textBirth = textBirth;
    this.textGender = textGender;
    this.textUserName = textUserName;
    this.topBar = topBar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root suitable layout params; attaching is done only
    // by the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each failed check breaks out of this block past the return, so at most one id is reported.
    // For example, if section_gender and user_avatar are both missing, the fifth check fails first
    // and user_avatar, the eleventh, is never looked up.
    missingId: {
      id = R.id.btn_logout;
      QMUIRoundButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_unregister;
      AppCompatTextView btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.section_avatar;
      ConstraintLayout sectionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sectionAvatar == null) {
        break missingId;
      }

      id = R.id.section_birth;
      ConstraintLayout sectionBirth = ViewBindings.findChildViewById(rootView, id);
      if (sectionBirth == null) {
        break missingId;
      }

      id = R.id.section_gender;
      ConstraintLayout sectionGender = ViewBindings.findChildViewById(rootView, id);
      if (sectionGender == null) {
        break missingId;
      }

      id = R.id.section_nickname;
      ConstraintLayout sectionNickname = ViewBindings.findChildViewById(rootView, id);
      if (sectionNickname == null) {
        break missingId;
      }

      id = R.id.text_birth;
      AppCompatTextView textBirth = ViewBindings.findChildViewById(rootView, id);
      if (textBirth == null) {
        break missingId;
      }

      id = R.id.text_gender;
      AppCompatTextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      AppCompatTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // top_bar is also an id in the storage explorer layout; each binding searches only below its
      // own root, so the two never resolve to each other's view.
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      QMUIRadiusImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all eleven children were found.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, btnLogout, btnUnregister,
          sectionAvatar, sectionBirth, sectionGender, sectionNickname, textBirth, textGender,
          textUserName, topBar, userAvatar);
    }
    // Converts the failed id to its resource name for the message; this line is reached only
    // through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
