/*
 * Gives the browser fragment typed access to the thirteen child views of fragment_browser,
 * covering search, marquee, hot-search pager, shortcut list, progress and toggle views. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up every id in a fixed
 * alphabetical-by-field order and returns a binding only when all thirteen are found. The first
 * missing id stops the lookups and is reported in the thrown exception. All fields are final and
 * non-null once construction succeeds.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hb.browser.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds the views of R.layout.fragment_browser: the tab's web view container over its home page; bind
 * throws unless every view is present.
 */
public final class FragmentBrowserBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so the layout root must be a FrameLayout or
   * subclass.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnScan;

  /**
   * Filled from dot_indicator; its type comes from a third-party dots indicator library, so the
   * layout must use that class.
   */
  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final NestedScrollView homePage;

  /**
   * Filled from hot_search_vp.
   */
  @NonNull
  public final ViewPager2 hotSearchVp;

  @NonNull
  public final LinearLayout layoutSearchBar;

  /**
   * The three marquee fields come from marquee_view_1, marquee_view_2 and marquee_view_3, each of
   * which must be a ViewFlipper.
   */
  @NonNull
  public final ViewFlipper marqueeView1;

  @NonNull
  public final ViewFlipper marqueeView2;

  @NonNull
  public final ViewFlipper marqueeView3;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from short_cut_entry_list.
   */
  @NonNull
  public final RecyclerView shortCutEntryList;

  /**
   * Typed as plain View, so any widget with id toggle_view satisfies this lookup.
   */
  @NonNull
  public final View toggleView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Parameter order must match the argument list in bind; swapping two parameters of the same
   * type, such as the three ViewFlippers, would compile and silently mix up the fields.
   */
  public FragmentBrowserBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageButton btnScan,
      @NonNull DotsIndicator dotIndicator, @NonNull AppCompatEditText editSearch,
      @NonNull NestedScrollView homePage, @NonNull ViewPager2 hotSearchVp,
      @NonNull LinearLayout layoutSearchBar, @NonNull ViewFlipper marqueeView1,
      @NonNull ViewFlipper marqueeView2, @NonNull ViewFlipper marqueeView3,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView shortCutEntryList,
      @NonNull View toggleView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.dotIndicator = dotIndicator;
    this.editSearch = editSearch;
    this.homePage = homePage;
    this.hotSearchVp = hotSearchVp;
    this.layoutSearchBar = layoutSearchBar;
    this.marqueeView1 = marqueeView1;
    this.marqueeView2 = marqueeView2;
    this.marqueeView3 = marqueeView3;
    this.progressBar = progressBar;
    this.shortCutEntryList = shortCutEntryList;
    this.toggleView = toggleView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root is the layout's own FrameLayout; with attach true the inflater
    // would return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // both btn_scan and progress_bar are missing, only btn_scan is named.
      id = R.id.btn_scan;
      AppCompatImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.home_page;
      NestedScrollView homePage = ViewBindings.findChildViewById(rootView, id);
      if (homePage == null) {
        break missingId;
      }

      id = R.id.hot_search_vp;
      ViewPager2 hotSearchVp = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchVp == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.marquee_view_1;
      ViewFlipper marqueeView1 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView1 == null) {
        break missingId;
      }

      id = R.id.marquee_view_2;
      ViewFlipper marqueeView2 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView2 == null) {
        break missingId;
      }

      id = R.id.marquee_view_3;
      ViewFlipper marqueeView3 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.short_cut_entry_list;
      RecyclerView shortCutEntryList = ViewBindings.findChildViewById(rootView, id);
      if (shortCutEntryList == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      // The assignment needs no specific subclass, so this check only asks that some view carries
      // toggle_view.
      View toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      // Last of the thirteen checks; the binding is built only if this one also succeeds.
      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Each value passed here was checked for null above, so the constructor's @NonNull contracts
      // hold.
      return new FragmentBrowserBinding((FrameLayout) rootView, btnScan, dotIndicator, editSearch,
          homePage, hotSearchVp, layoutSearchBar, marqueeView1, marqueeView2, marqueeView3,
          progressBar, shortCutEntryList, toggleView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name, for example one ending in id/web_view_container, so
    // the absent view can be identified without decoding an int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
