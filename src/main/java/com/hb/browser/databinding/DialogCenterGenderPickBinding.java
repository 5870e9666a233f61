/*
 * Gives typed access to the gender pick dialog layout: two toggle buttons, a title and a nested
 * confirm button group. Both inflate overloads end in bind. bind looks up the children in a fixed
 * order (button group, man toggle, woman toggle, title), wraps the button group in its own
 * binding, and throws naming the first child it could not find. A returned binding therefore holds
 * only non-null views.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class DialogCenterGenderPickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutBottomSheetConfirmBinding buttonGroup;

  @NonNull
  public final AppCompatToggleButton tbMan;

  @NonNull
  public final AppCompatToggleButton tbWoman;

  @NonNull
  public final AppCompatTextView title;

  public DialogCenterGenderPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetConfirmBinding buttonGroup,
      @NonNull AppCompatToggleButton tbMan, @NonNull AppCompatToggleButton tbWoman,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.tbMan = tbMan;
    this.tbWoman = tbWoman;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterGenderPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterGenderPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind gets the inflated root and never the parent;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_center_gender_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterGenderPickBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id that failed.
    int id;
    missingId: {
      id = R.id.button_group;
      View buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }
      // The group's binding is built before the later lookups run, so if tb_man is missing, this
      // work is discarded when the method throws.
      LayoutBottomSheetConfirmBinding binding_buttonGroup = LayoutBottomSheetConfirmBinding.bind(buttonGroup);

      id = R.id.tb_man;
      AppCompatToggleButton tbMan = ViewBindings.findChildViewById(rootView, id);
      if (tbMan == null) {
        break missingId;
      }

      id = R.id.tb_woman;
      AppCompatToggleButton tbWoman = ViewBindings.findChildViewById(rootView, id);
      if (tbWoman == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with any other root type fails here with
      // ClassCastException.
      return new DialogCenterGenderPickBinding((ConstraintLayout) rootView, binding_buttonGroup,
          tbMan, tbWoman, title);
    }
    // id still holds the last lookup's id, e.g. R.id.tb_woman if only that toggle was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
