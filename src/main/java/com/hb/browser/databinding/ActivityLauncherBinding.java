/*
 * Binds the launch screen layout, whose FrameLayout root holds a QMUI progress bar and the
 * container the splash ad is placed in. inflate builds the tree and passes it to bind, and bind
 * looks up the two children in order.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * Binds the views of layout activity_launcher; every field is required and non-null after bind().
 */
public final class ActivityLauncherBinding implements ViewBinding {
  /**
   * The root is itself a FrameLayout, and bind casts the passed view to it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final FrameLayout splashAdContainer;

  public ActivityLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIProgressBar progressBar, @NonNull FrameLayout splashAdContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.splashAdContainer = splashAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand after inflating, so bind always gets the new root
    // rather than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // id keeps the last id tried. When a lookup fails, the block is left with that id and it is
    // reported below.
    int id;
    missingId: {
      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splash_ad_container;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      // progress_bar and splash_ad_container were both found; a root that is not a FrameLayout
      // fails in this cast.
      return new ActivityLauncherBinding((FrameLayout) rootView, progressBar, splashAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
