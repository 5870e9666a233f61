/*
 * Binds fragment_link_short_cut_all to its tab strip and page pager, so the fragment can drive
 * both through fields. inflate builds the tree and passes its root to bind. bind requires both
 * tab_layout and view_pager; it returns a binding only when both are found and otherwise throws
 * naming the first one missing.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hb.browser.R;
import com.hb.browser.views.SkinTabLayout;

/**
 * Holds the views of R.layout.fragment_link_short_cut_all: one tab and one pager page per category.
 */
public final class FragmentLinkShortCutAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's SkinTabLayout, so the view with id tab_layout must be that class or a
   * subclass.
   */
  @NonNull
  public final SkinTabLayout tabLayout;

  /**
   * Filled from view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLinkShortCutAllBinding(@NonNull ConstraintLayout rootView, @NonNull SkinTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkShortCutAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkShortCutAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's ConstraintLayout; it is added to the parent below
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_link_short_cut_all, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkShortCutAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // tab_layout is checked first, so it is the id reported when both views are absent.
      id = R.id.tab_layout;
      SkinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentLinkShortCutAllBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tab_layout present and view_pager absent, id holds R.id.view_pager and the
    // message ends with id/view_pager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
