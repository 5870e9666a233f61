/*
 * Binds the dialog_top_permission_tips layout, a FrameLayout root holding two required TextViews
 * for a description and a name. bind resolves must_permission_desc_tv first and
 * must_permission_name_tv second. It returns the binding only if both are present; otherwise it
 * throws a NullPointerException naming the first absent one.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

@SuppressWarnings("all")
public final class DialogTopPermissionTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  public DialogTopPermissionTipsBinding(@NonNull FrameLayout root, @NonNull TextView descText,
      @NonNull TextView nameText) {
    this.root = root;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTopPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment waits for the attachToParent check,
    // so the same root view reaches bind either way.
    View root = inflater.inflate(R.layout.dialog_top_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopPermissionTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.must_permission_desc_tv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.must_permission_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of the layout; any other root type throws
      // ClassCastException after both children were found.
      return new DialogTopPermissionTipsBinding((FrameLayout) rootView, descText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
