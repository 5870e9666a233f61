/*
 * Binds a shortcut list item with an add button, icon, title and content text inside a
 * ConstraintLayout root. inflate builds R.layout.item_common_short_cut, and bind finds each child
 * once by id in a fixed order, throwing with the first missing id's resource name. Field names
 * differ from layout ids: addButton comes from btn_add, contentText from content, iconImage from
 * icon and titleText from title. Renaming an id in the layout therefore means updating the lookup
 * here, not the field.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCommonShortCutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton addButton;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final QMUIRadiusImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemCommonShortCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton addButton, @NonNull AppCompatTextView contentText,
      @NonNull QMUIRadiusImageView iconImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done by addView below when asked.
    View root = inflater.inflate(R.layout.item_common_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonShortCutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If content is missing, the icon and title are never searched
    // and id stays R.id.content for the message.
    missingId: {
      id = R.id.btn_add;
      QMUIRoundButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.icon;
      QMUIRadiusImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCommonShortCutBinding((ConstraintLayout) rootView, addButton, contentText,
          iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
