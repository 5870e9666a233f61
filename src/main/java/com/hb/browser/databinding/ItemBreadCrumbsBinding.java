/*
 * Binds the bread-crumb item layout, whose root is itself a single AppCompatTextView, so no child
 * lookups are needed and getRoot returns that text view directly.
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

public final class ItemBreadCrumbsBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public ItemBreadCrumbsBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreadCrumbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreadCrumbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView below attaches
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bread_crumbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreadCrumbsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AppCompatTextView makes this cast throw ClassCastException.
    return new ItemBreadCrumbsBinding((AppCompatTextView) rootView);
  }
}
