/*
 * Binds fragment_link_short_cut_new so the shortcut screen can reach its search field, search
 * icon, two lists and tab strip through fields. inflate builds the tree and passes its root to
 * bind. bind checks five ids in order and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that is
 * absent.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.hb.browser.views.SkinTabLayout;

/**
 * Holds the views of R.layout.fragment_link_short_cut_new: the search box and its results, the tab strip and the category list.
 */
public final class FragmentLinkShortCutNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from et_search.
   */
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Filled from iv_search.
   */
  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * rvSearch and rvShortCut are both RecyclerViews, taken from rv_search and rv_short_cut
   * respectively.
   */
  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvShortCut;

  /**
   * Filled from tab_layout; it must be the app's SkinTabLayout.
   */
  @NonNull
  public final SkinTabLayout tabLayout;

  /**
   * Argument order here must match bind, because the two RecyclerView parameters share a type and
   * would be swapped without a compile error.
   */
  public FragmentLinkShortCutNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView rvSearch, @NonNull RecyclerView rvShortCut, @NonNull SkinTabLayout tabLayout) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rvSearch = rvSearch;
    this.rvShortCut = rvShortCut;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkShortCutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkShortCutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout root, not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_link_short_cut_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkShortCutNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both et_search and tab_layout are missing, only
      // et_search is reported.
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.rv_short_cut;
      RecyclerView rvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (rvShortCut == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SkinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentLinkShortCutNewBinding((ConstraintLayout) rootView, etSearch, ivSearch, rvSearch, rvShortCut, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing entry's name, for example id/rv_short_cut.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
