/*
 * Binds an item showing the current address, with a copy button, a link icon and two text views
 * under a ConstraintLayout root. inflate creates R.layout.item_current_url, and bind resolves each
 * child by id once, throwing NullPointerException that names the first id not found. The lookups
 * use btn_copy, iv_search_link, tv_search_link and tv_search_link_address, which map to
 * copyButton, searchLinkIcon, searchLinkText and searchLinkAddressText.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class ItemCurrentUrlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView copyButton;

  /**
   * searchLinkIcon and the two text fields are typed as plain ImageView and TextView. They expose
   * only the framework widget methods, unlike the AppCompat copy button.
   */
  @NonNull
  public final ImageView searchLinkIcon;

  @NonNull
  public final TextView searchLinkText;

  @NonNull
  public final TextView searchLinkAddressText;

  public ItemCurrentUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView copyButton, @NonNull ImageView searchLinkIcon,
      @NonNull TextView searchLinkText, @NonNull TextView searchLinkAddressText) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.searchLinkIcon = searchLinkIcon;
    this.searchLinkText = searchLinkText;
    this.searchLinkAddressText = searchLinkAddressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView below does it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_current_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentUrlBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out leaves it on the first missing view.
    missingId: {
      id = R.id.btn_copy;
      AppCompatTextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.iv_search_link;
      ImageView searchLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchLinkIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_link;
      TextView searchLinkText = ViewBindings.findChildViewById(rootView, id);
      if (searchLinkText == null) {
        break missingId;
      }

      id = R.id.tv_search_link_address;
      TextView searchLinkAddressText = ViewBindings.findChildViewById(rootView, id);
      if (searchLinkAddressText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new ItemCurrentUrlBinding((ConstraintLayout) rootView, copyButton, searchLinkIcon,
          searchLinkText, searchLinkAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
