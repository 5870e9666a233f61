/*
 * Inflates or binds a bottom sheet that shows a title and four detail texts (name, path, size,
 * date), with an included action bar wrapped in its own LayoutBottomSheetCancelBinding. Both
 * inflate overloads end in bind. bind first resolves and nests the included bar's binding, then
 * checks the five text views in order. A miss at any step throws an exception naming that id.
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

public final class LayoutFileItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name says confirm, but it holds a LayoutBottomSheetCancelBinding built from the
   * included bar's root view.
   */
  @NonNull
  public final LayoutBottomSheetCancelBinding confirmActionBar;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPath;

  @NonNull
  public final AppCompatTextView textSize;

  @NonNull
  public final AppCompatTextView title;

  public LayoutFileItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetCancelBinding confirmActionBar,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPath, @NonNull AppCompatTextView textSize,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmActionBar = confirmActionBar;
    this.textDate = textDate;
    this.textName = textName;
    this.textPath = textPath;
    this.textSize = textSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: there is no parent, and the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the false flag defers attaching to the lines below.
    View root = inflater.inflate(R.layout.layout_file_item_detail, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, so callers must pair the flag
      // with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileItemDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.confirm_action_bar;
      // The included bar is found as a plain View so it can be wrapped by its own binding on the
      // next step.
      View confirmActionBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionBar == null) {
        break missingId;
      }
      // The nested bind runs before any text view is checked, so a problem inside the included bar
      // surfaces first.
      LayoutBottomSheetCancelBinding binding_confirmActionBar = LayoutBottomSheetCancelBinding.bind(confirmActionBar);

      id = R.id.text_date;
      // The text views are checked in the order date, name, path, size, title. For example, a
      // layout lacking text_name and text_size reports text_name.
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_path;
      AppCompatTextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
        break missingId;
      }

      id = R.id.text_size;
      AppCompatTextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // children have already been found.
      return new LayoutFileItemDetailBinding((ConstraintLayout) rootView, binding_confirmActionBar,
          textDate, textName, textPath, textSize, title);
    }
    // getResourceName turns the failing id into its full resource name, so the message names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
