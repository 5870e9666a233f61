/*
 * Inflates or binds a bottom-sheet layout made of a title, a list and an included confirm bar. The
 * confirm bar is wrapped in its own LayoutBottomSheetConfirmBinding rather than kept as a plain
 * view. bind checks the children in order and nests that second binding along the way, so building
 * this holder also builds the included bar's holder.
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

public final class LayoutCheckboxBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds a nested binding object, not a View. It is built from the root view of the included
   * bar.
   */
  @NonNull
  public final LayoutBottomSheetConfirmBinding confirmActionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  public LayoutCheckboxBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetConfirmBinding confirmActionBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmActionBar = confirmActionBar;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckboxBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_checkbox_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.confirm_action_bar;
      // The included bar is looked up as a plain View first, because it is wrapped in its own
      // binding on the next step.
      View confirmActionBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionBar == null) {
        break missingId;
      }
      // This nested bind runs before recycler_view and title are checked. Anything it throws
      // therefore surfaces ahead of a miss further down this layout.
      LayoutBottomSheetConfirmBinding binding_confirmActionBar = LayoutBottomSheetConfirmBinding.bind(confirmActionBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutCheckboxBottomSheetBinding((ConstraintLayout) rootView,
          binding_confirmActionBar, recyclerView, title);
    }
    // id holds whichever of confirm_action_bar, recycler_view or title was looked up last, which
    // is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
