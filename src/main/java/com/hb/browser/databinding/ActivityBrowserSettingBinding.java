/*
 * Binds the browser settings screen: three ConstraintLayout items, a SkinCheckBox switch, two
 * description text views and a QMUITopBarLayout. inflate hands the newly inflated root to bind.
 * bind resolves seven ids in declaration order and throws on the first one it cannot find. The
 * resulting object only stores these final references and exposes the root through getRoot.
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
import com.hb.browser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBrowserSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBlockIntent;

  @NonNull
  public final ConstraintLayout itemFontSize;

  @NonNull
  public final ConstraintLayout itemUaSetting;

  /**
   * The lookup casts to SkinCheckBox, so the layout must declare this id with that class or a
   * subclass.
   */
  @NonNull
  public final SkinCheckBox switchBlockIntent;

  @NonNull
  public final AppCompatTextView textFontSizeDesc;

  @NonNull
  public final AppCompatTextView textUa;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityBrowserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBlockIntent, @NonNull ConstraintLayout itemFontSize,
      @NonNull ConstraintLayout itemUaSetting, @NonNull SkinCheckBox switchBlockIntent,
      @NonNull AppCompatTextView textFontSizeDesc, @NonNull AppCompatTextView textUa,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.itemBlockIntent = itemBlockIntent;
    this.itemFontSize = itemFontSize;
    this.itemUaSetting = itemUaSetting;
    this.switchBlockIntent = switchBlockIntent;
    this.textFontSizeDesc = textFontSizeDesc;
    this.textUa = textUa;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the view is added by hand below, so bind always
    // sees the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_browser_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first lets the single throw after the block report the right resource.
      id = R.id.item_block_intent;
      ConstraintLayout itemBlockIntent = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockIntent == null) {
        break missingId;
      }

      id = R.id.item_font_size;
      ConstraintLayout itemFontSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFontSize == null) {
        break missingId;
      }

      id = R.id.item_ua_setting;
      ConstraintLayout itemUaSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemUaSetting == null) {
        break missingId;
      }

      id = R.id.switch_block_intent;
      SkinCheckBox switchBlockIntent = ViewBindings.findChildViewById(rootView, id);
      if (switchBlockIntent == null) {
        break missingId;
      }

      id = R.id.text_font_size_desc;
      AppCompatTextView textFontSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFontSizeDesc == null) {
        break missingId;
      }

      id = R.id.text_ua;
      AppCompatTextView textUa = ViewBindings.findChildViewById(rootView, id);
      if (textUa == null) {
        break missingId;
      }

      // top_bar resolves to a QMUITopBarLayout here. The cast follows this binding's own field
      // type, whatever other layouts declare under the same id.
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all seven children have been found.
      return new ActivityBrowserSettingBinding((ConstraintLayout) rootView, itemBlockIntent,
          itemFontSize, itemUaSetting, switchBlockIntent, textFontSizeDesc, textUa, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name; for example,
    // the message ends in id/text_ua if that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
