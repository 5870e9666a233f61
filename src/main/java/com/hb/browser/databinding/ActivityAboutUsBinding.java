/*
 * Holds typed references to the views of the about-us layout, so callers do not repeat id lookups.
 * Both inflate overloads lead into bind. bind resolves every required child once, in a fixed
 * order, and either returns a fully populated binding or throws naming the first absent id. The
 * instance keeps nothing beyond these final references, and getRoot returns the ConstraintLayout
 * the other views sit under.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points at.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView appIcon;

  @NonNull
  public final AppCompatTextView channelLabel;

  @NonNull
  public final QMUIConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView textAppName;

  @NonNull
  public final AppCompatTextView textChannel;

  @NonNull
  public final AppCompatTextView textVersion;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final AppCompatTextView versionLabel;

  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView appIcon, @NonNull AppCompatTextView channelLabel,
      @NonNull QMUIConstraintLayout contentLayout, @NonNull View divider,
      @NonNull AppCompatTextView textAppName, @NonNull AppCompatTextView textChannel,
      @NonNull AppCompatTextView textVersion, @NonNull QMUITopBar topBar,
      @NonNull AppCompatTextView versionLabel) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.channelLabel = channelLabel;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.textAppName = textAppName;
    this.textChannel = textChannel;
    this.textVersion = textVersion;
    this.topBar = topBar;
    this.versionLabel = versionLabel;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the same object that bind cast from
   * its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree is attached nowhere and the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The parent still supplies layout params,
    // and the view is added by hand below, so bind always gets the layout's own root rather than
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the view that was not found.
      // With app_icon and channel_label present but content_layout absent, the exception names
      // content_layout.
      id = R.id.app_icon;
      QMUIRadiusImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.channel_label;
      AppCompatTextView channelLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelLabel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      QMUIConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      AppCompatTextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_channel;
      AppCompatTextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.version_label;
      AppCompatTextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appIcon, channelLabel,
          contentLayout, divider, textAppName, textChannel, textVersion, topBar, versionLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
