/*
 * Holds typed references to the eight child views of the layout_bottom_sheet_menu layout, all
 * under a ConstraintLayout root: setting and share image buttons, a FrameLayout, a RecyclerView, a
 * Flow helper, a TabLayout, a rounded avatar image and a name text view. The inflate overloads
 * inflate the layout and delegate to bind. bind looks each view up by ID in a fixed order, leaves
 * the labeled block at the first miss, and otherwise constructs the holder. Callers get either a
 * fully populated binding or an exception naming the first missing ID.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.hb.browser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LayoutBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton settingButton;

  @NonNull
  public final QMUIAlphaImageButton shareButton;

  @NonNull
  public final FrameLayout menuDragDecisionMaker;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Flow is a ConstraintLayout helper view that positions the views it references instead of
   * drawing content of its own. It is still a View, so it is looked up and stored like the other
   * children.
   */
  @NonNull
  public final Flow settingFlow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final QMUIRadiusImageView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  public LayoutBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton settingButton, @NonNull QMUIAlphaImageButton shareButton,
      @NonNull FrameLayout menuDragDecisionMaker, @NonNull RecyclerView recyclerView,
      @NonNull Flow settingFlow, @NonNull TabLayout tabLayout,
      @NonNull QMUIRadiusImageView userAvatar, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.menuDragDecisionMaker = menuDragDecisionMaker;
    this.recyclerView = recyclerView;
    this.settingFlow = settingFlow;
    this.tabLayout = tabLayout;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is setting button, share button, FrameLayout, list, flow, tabs, avatar, then
      // name. If several views are missing, only the earliest one in this sequence is reported.
      id = R.id.btn_setting;
      QMUIAlphaImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      QMUIAlphaImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.menu_drag_decision_maker;
      FrameLayout menuDragDecisionMaker = ViewBindings.findChildViewById(rootView, id);
      if (menuDragDecisionMaker == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setting_flow;
      // findChildViewById infers its return type from the assignment. A view with this ID but a
      // different class therefore fails with ClassCastException here instead of returning null.
      Flow settingFlow = ViewBindings.findChildViewById(rootView, id);
      if (settingFlow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      QMUIRadiusImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new LayoutBottomSheetMenuBinding((ConstraintLayout) rootView, settingButton, shareButton,
          menuDragDecisionMaker, recyclerView, settingFlow, tabLayout, userAvatar, userName);
    }
    // getResourceName converts the last assigned id, which is the one that failed, into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
