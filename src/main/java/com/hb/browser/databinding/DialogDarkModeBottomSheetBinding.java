/*
 * Binds the dark mode bottom sheet layout: a title, a cancel button and a RecyclerView list.
 * Inflation goes through bind, which checks each child in turn and throws naming the first missing
 * id. The three child fields and the root are therefore never null in a returned instance.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogDarkModeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final RecyclerView rcvUaSettingList;

  @NonNull
  public final AppCompatTextView tvDarkModeTitle;

  public DialogDarkModeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull RecyclerView rcvUaSettingList,
      @NonNull AppCompatTextView tvDarkModeTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rcvUaSettingList = rcvUaSettingList;
    this.tvDarkModeTitle = tvDarkModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDarkModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDarkModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives this layout's
    // root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dark_mode_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDarkModeBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id that failed.
    int id;
    // After any break, id holds the lookup that returned null; e.g. a missing list leaves
    // R.id.rcv_ua_setting_list.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The field name follows this id, so callers use rcvUaSettingList even though it is used
      // here in the dark mode sheet.
      id = R.id.rcv_ua_setting_list;
      RecyclerView rcvUaSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rcvUaSettingList == null) {
        break missingId;
      }

      id = R.id.tv_dark_mode_title;
      AppCompatTextView tvDarkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkModeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDarkModeBottomSheetBinding((ConstraintLayout) rootView, btnCancel,
          rcvUaSettingList, tvDarkModeTitle);
    }
    // Builds the message from the resource name, so a failure shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
