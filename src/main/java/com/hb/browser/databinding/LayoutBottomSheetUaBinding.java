/*
 * Inflates a bottom-sheet layout with a cancel button, a rounded confirm container, a list and a
 * text label, or binds an existing copy of it. It exposes those four views and the root as final
 * fields. Both inflate overloads end in bind, which checks the four child ids in order and throws
 * an exception naming the first one that is absent.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class LayoutBottomSheetUaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundFrameLayout btnSure;

  @NonNull
  public final RecyclerView rcvView;

  @NonNull
  public final TextView text1;

  public LayoutBottomSheetUaBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundFrameLayout btnSure,
      @NonNull RecyclerView rcvView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.rcvView = rcvView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetUaBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: there is no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetUaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the false flag leaves attaching to the step
    // below.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_ua, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetUaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Lookups run in the order btn_cancel, btn_sure, rcv_view, text1. A layout that lacks both
      // btn_sure and text1 reports only btn_sure.
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundFrameLayout btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rcv_view;
      RecyclerView rcvView = ViewBindings.findChildViewById(rootView, id);
      if (rcvView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // All four children were found, but the root must also be a ConstraintLayout, or this cast
      // throws a ClassCastException.
      return new LayoutBottomSheetUaBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          rcvView, text1);
    }
    // getResourceName turns the numeric id into the resource's full name, so the message names a
    // layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
