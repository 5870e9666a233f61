/*
 * Gives typed access to the item_search_history_section layout: a delete-all text, a toggle image,
 * a delete icon and the RecyclerView holding the words. inflate inflates the new tree detached,
 * optionally adds it to the parent and passes it to bind. All of bind's checks must pass before
 * the binding exists.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

/**
 * Binding for layout item_search_history_section: the history words with the fold toggle and the delete buttons.
 */
public final class ItemSearchHistorySectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDeleteAll;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemSearchHistorySectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDeleteAll,
      @NonNull ImageView btnToggle,
      @NonNull ImageView ivDelete,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.btnToggle = btnToggle;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the view returned and later bound
    // is the section root, not the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.item_search_history_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistorySectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. The views
    // are checked in the order delete-all, toggle, delete icon, list.
    missingId: {
      id = R.id.btn_delete_all;
      TextView btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; every child reference is non-null at this point.
      return new ItemSearchHistorySectionBinding((LinearLayout) rootView, btnDeleteAll, btnToggle, ivDelete, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example com.hb.browser:id/iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
