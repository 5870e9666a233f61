/*
 * Gives the browser screen typed handles on its navigation buttons, tab counters, the two
 * FrameLayout containers and the Flow helper for the toolbar. Creation goes through inflate, which
 * always hands off to bind. bind checks eleven ids one after another and stops at the first
 * missing one, so a returned binding has every field non-null. No state is shared between
 * instances; each call builds a new binding around the root it is given.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnForward;

  @NonNull
  public final AppCompatImageButton btnHome;

  @NonNull
  public final AppCompatImageButton btnMenu;

  /**
   * Typed as AppCompatTextView, unlike the image buttons around it, so only TextView APIs are
   * available on it.
   */
  @NonNull
  public final AppCompatTextView btnRewardAd;

  @NonNull
  public final AppCompatImageButton btnTabs;

  @NonNull
  public final FrameLayout fullFragmentContainer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final AppCompatTextView textTabCount;

  @NonNull
  public final AppCompatTextView textTabMore;

  /**
   * Flow is a ConstraintLayout virtual-layout helper and is itself a View, which is why
   * findChildViewById can return it like the other children.
   */
  @NonNull
  public final Flow toolBar;

  public ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnForward,
      @NonNull AppCompatImageButton btnHome, @NonNull AppCompatImageButton btnMenu,
      @NonNull AppCompatTextView btnRewardAd, @NonNull AppCompatImageButton btnTabs,
      @NonNull FrameLayout fullFragmentContainer, @NonNull FrameLayout tabContainer,
      @NonNull AppCompatTextView textTabCount, @NonNull AppCompatTextView textTabMore,
      @NonNull Flow toolBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.btnRewardAd = btnRewardAd;
    this.btnTabs = btnTabs;
    this.fullFragmentContainer = fullFragmentContainer;
    this.tabContainer = tabContainer;
    this.textTabCount = textTabCount;
    this.textTabMore = textTabMore;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root. Passing true
    // would make inflate return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    // A null parent combined with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one in this
      // sequence, starting with btn_back, is reported.
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      AppCompatImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_reward_ad;
      AppCompatTextView btnRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardAd == null) {
        break missingId;
      }

      id = R.id.btn_tabs;
      AppCompatImageButton btnTabs = ViewBindings.findChildViewById(rootView, id);
      if (btnTabs == null) {
        break missingId;
      }

      id = R.id.full_fragment_container;
      FrameLayout fullFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.text_tab_count;
      AppCompatTextView textTabCount = ViewBindings.findChildViewById(rootView, id);
      if (textTabCount == null) {
        break missingId;
      }

      id = R.id.text_tab_more;
      AppCompatTextView textTabMore = ViewBindings.findChildViewById(rootView, id);
      if (textTabMore == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // findChildViewById infers its return type from the variable, so a view with this id that is
      // not a Flow fails with ClassCastException rather than the missing-view error.
      Flow toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast requires a
      // ConstraintLayout root.
      return new ActivityBrowserBinding((ConstraintLayout) rootView, btnBack, btnForward, btnHome,
          btnMenu, btnRewardAd, btnTabs, fullFragmentContainer, tabContainer, textTabCount,
          textTabMore, toolBar);
    }
    // Reached only through a break, with id holding the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
