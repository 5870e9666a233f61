/*
 * Gives typed access to the birth date picker dialog layout, which holds a date wheel and a nested
 * confirm button group. Each inflate overload creates the layout and hands its root to bind. bind
 * finds each required child, wraps the button group's view in its own binding, and throws with the
 * resource name of the first child it cannot find.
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

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.hb.browser.R;

public final class DialogCenterBirthPickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutBottomSheetConfirmBinding buttonGroup;

  @NonNull
  public final DateWheelLayout pickerView;

  public DialogCenterBirthPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetConfirmBinding buttonGroup,
      @NonNull DateWheelLayout pickerView) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterBirthPickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterBirthPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is always the dialog's own root view. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_center_birth_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterBirthPickBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id that failed.
    int id;
    missingId: {
      id = R.id.button_group;
      View buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }
      // The nested group is bound as soon as its view is found, before the date wheel is checked.
      // Any exception from this call passes straight out instead of reaching the missing-id report
      // below.
      LayoutBottomSheetConfirmBinding binding_buttonGroup = LayoutBottomSheetConfirmBinding.bind(buttonGroup);

      id = R.id.picker_view;
      DateWheelLayout pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      return new DialogCenterBirthPickBinding((ConstraintLayout) rootView, binding_buttonGroup,
          pickerView);
    }
    // Reached only by a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
