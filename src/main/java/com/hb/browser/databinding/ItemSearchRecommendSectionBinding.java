/*
 * Binds the item_search_recommend_section layout, a LinearLayout holding a toggle image and a
 * RecyclerView. Both lookups in bind must succeed, and inflate, the usual way in, ends in bind.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

/**
 * Binding for layout item_search_recommend_section: the hot list with its show/hide toggle.
 */
public final class ItemSearchRecommendSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemSearchRecommendSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnToggle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.item_search_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendSectionBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so it names the missing one after a break;
    // btn_toggle is checked before recycler_view.
    int id;
    missingId: {
      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSearchRecommendSectionBinding((LinearLayout) rootView, btnToggle, recyclerView);
    }
    // Reached only through a break; the NullPointerException carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
