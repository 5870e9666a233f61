/*
 * Holds the storage explorer screen's inflated layout with references to its nine named views: top
 * bar, breadcrumb list, file list, root directory label, coordinator layout, bottom action area,
 * move action flow and the two round buttons. The inflate overloads inflate the layout and
 * delegate to bind, and bind can also wrap a view inflated elsewhere. bind resolves all nine in a
 * fixed order and builds the holder only if every lookup succeeds; a single miss aborts with an
 * exception naming that view. The holder holds only references and adds no behaviour beyond
 * getRoot.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityStorageExplorerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomActionContainer;

  /**
   * Both this field and recyclerView are RecyclerViews; they are told apart only by their ids,
   * bread_crumbs and recycler_view.
   */
  @NonNull
  public final RecyclerView breadCrumbs;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Flow is a ConstraintLayout helper, but it still carries a view id, so it is found and checked
   * like the other children.
   */
  @NonNull
  public final Flow moveActionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView rootDir;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityStorageExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionContainer, @NonNull RecyclerView breadCrumbs,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSure,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Flow moveActionContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView rootDir,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.breadCrumbs = breadCrumbs;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.coordinatorLayout = coordinatorLayout;
    this.moveActionContainer = moveActionContainer;
    this.recyclerView = recyclerView;
    this.rootDir = rootDir;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is done by the explicit
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_storage_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageExplorerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The nine lookups run top to bottom, and the first null breaks out of this block. For
    // example, if bread_crumbs and top_bar are both absent, the check for bread_crumbs (second)
    // fails first, and the lookup for top_bar (ninth) is never reached, so only bread_crumbs is
    // reported.
    missingId: {
      id = R.id.bottom_action_container;
      ConstraintLayout bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.bread_crumbs;
      RecyclerView breadCrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadCrumbs == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The coordinator layout is looked up below the root like any other child, so it must appear
      // inside the root rather than be the root itself.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.move_action_container;
      Flow moveActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (moveActionContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_dir;
      AppCompatTextView rootDir = ViewBindings.findChildViewById(rootView, id);
      if (rootDir == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all nine
      // lookups have succeeded.
      return new ActivityStorageExplorerBinding((ConstraintLayout) rootView, bottomActionContainer,
          breadCrumbs, btnCancel, btnSure, coordinatorLayout, moveActionContainer, recyclerView,
          rootDir, topBar);
    }
    // id still holds the failed lookup's value because the break leaves the block before any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
