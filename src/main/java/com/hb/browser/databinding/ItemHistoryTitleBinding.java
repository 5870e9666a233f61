/*
 * Wraps the history title layout, whose root is an AppCompatTextView. The same view object is
 * exposed both as rootView and as text.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hb.browser.R;

public final class ItemHistoryTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * When built by bind, this is the same object as rootView, since bind passes one view to both
   * parameters.
   */
  @NonNull
  public final AppCompatTextView text;

  public ItemHistoryTitleBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTitleBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null argument is caught here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root itself is the text view. The cast throws if the
    // root is another type.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemHistoryTitleBinding((AppCompatTextView) rootView, text);
  }
}
