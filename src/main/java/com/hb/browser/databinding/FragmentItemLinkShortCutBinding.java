/*
 * Binds fragment_item_link_short_cut to a FrameLayout root and one optional RecyclerView. Unlike
 * bindings that require every child, bind does not throw when the list is absent; it only fails on
 * a root of the wrong type.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

/**
 * Holds the views of R.layout.fragment_item_link_short_cut; recyclerView may be absent, so it is nullable.
 */
public final class FragmentItemLinkShortCutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Null when the bound tree has no recycler_view, so callers must check it before use.
   */
  @Nullable
  public final RecyclerView recyclerView;

  public FragmentItemLinkShortCutBinding(@NonNull FrameLayout rootView, @Nullable RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemLinkShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemLinkShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; it is added to the parent below
    // only on request.
    View root = inflater.inflate(R.layout.fragment_item_link_short_cut, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemLinkShortCutBinding bind(@NonNull View rootView) {
    // A null result is kept as is rather than reported, because this field is optional.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentItemLinkShortCutBinding((FrameLayout) rootView, recyclerView);
  }
}
