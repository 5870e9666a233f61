/*
 * Wraps the inflated search-screen layout and holds typed references to its search bar, edit
 * field, refresh and search-engine buttons, list and touch area. inflate builds the view tree from
 * R.layout.fragment_search and hands the root to bind. bind looks up every required child once by
 * id and throws as soon as one is absent. Callers then read the public final fields instead of
 * searching again, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnRefresh;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final QMUIAlphaImageButton imageSearchEngine;

  @NonNull
  public final ConstraintLayout layoutSearchBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * touchArea is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View touchArea;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnRefresh, @NonNull AppCompatTextView btnSearch,
      @NonNull AppCompatEditText editSearch, @NonNull QMUIAlphaImageButton imageSearchEngine,
      @NonNull ConstraintLayout layoutSearchBar, @NonNull RecyclerView recyclerView,
      @NonNull View touchArea) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.editSearch = editSearch;
    this.imageSearchEngine = imageSearchEngine;
    this.layoutSearchBar = layoutSearchBar;
    this.recyclerView = recyclerView;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done by addView below when requested, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found. Lookups stop at the first miss, in the order written.
    missingId: {
      id = R.id.btn_refresh;
      QMUIAlphaImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_search_engine;
      QMUIAlphaImageButton imageSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchEngine == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      ConstraintLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.touch_area;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentSearchBinding((ConstraintLayout) rootView, btnRefresh, btnSearch,
          editSearch, imageSearchEngine, layoutSearchBar, recyclerView, touchArea);
    }
    // Example: if btn_refresh is found but btn_search is not, id still equals R.id.btn_search
    // here. The message then ends with that id's full resource name, in package:id/btn_search
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
