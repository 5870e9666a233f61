/*
 * Wraps the layout for the item style dialog, whose FrameLayout root holds three option text views
 * and a round QMUI cancel button. inflate builds the view tree and defers to bind. bind finds the
 * four children in turn and throws on the first one missing, naming its resource id.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogChangeItemStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton mustCancelAny;

  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView option3;

  public DialogChangeItemStyleBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton mustCancelAny, @NonNull TextView option1,
      @NonNull TextView option2, @NonNull TextView option3) {
    this.rootView = rootView;
    this.mustCancelAny = mustCancelAny;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does, so bind is always handed
    // the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_change_item_style, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeItemStyleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id that failed.
    int id;
    // The labeled block lets every failed lookup share one exit; id records which of the four
    // lookups failed.
    missingId: {
      id = R.id.must_cancel_any;
      QMUIRoundButton mustCancelAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCancelAny == null) {
        break missingId;
      }

      id = R.id.option_1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option_3;
      TextView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new DialogChangeItemStyleBinding((FrameLayout) rootView, mustCancelAny, option1,
          option2, option3);
    }
    // If option_2 and option_3 are both absent, only option_2 is reported, since lookups stop at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
