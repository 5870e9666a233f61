/*
 * Wraps the item_us_set_center layout, whose root is a LinearLayoutCompat holding an ImageView and
 * a TextView. bind finds the image by iv_item_us_set_center_check and the text by tv_title, stores
 * them in the check and title fields, and throws naming the first ID not found. The inflate
 * overloads feed their freshly inflated root into bind.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class ItemUsSetCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView title;

  public ItemUsSetCenterBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView check,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsSetCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsSetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params only; the manual addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_us_set_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsSetCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name check and the ID iv_item_us_set_center_check differ; the view is matched by
      // ID alone, so a rename on either side must keep this pairing.
      id = R.id.iv_item_us_set_center_check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat makes this cast throw ClassCastException.
      return new ItemUsSetCenterBinding((LinearLayoutCompat) rootView, check, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
