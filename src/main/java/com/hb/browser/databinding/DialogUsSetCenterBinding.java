/*
 * Binds the dialog_us_set_center layout, whose root is a LinearLayoutCompat holding a required
 * RecyclerView and a cancel QMUIAlphaTextView. inflate produces the view tree and always hands it
 * to bind. bind finds rcv_view, then tv_cancle, and constructs the binding only when both exist.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

@SuppressWarnings("all")
public final class DialogUsSetCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUIAlphaTextView cancelText;

  public DialogUsSetCenterBinding(@NonNull LinearLayoutCompat root,
      @NonNull RecyclerView recyclerView, @NonNull QMUIAlphaTextView cancelText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static DialogUsSetCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsSetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_us_set_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsSetCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rcv_view is the same ID that DialogSearchEnginePopupsBinding looks up. Each binding
      // searches only under its own rootView, so the two layouts do not clash here.
      id = R.id.rcv_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The lookup uses the ID name tv_cancle exactly; if the layout declares the view under any
      // other name, bind throws with tv_cancle in the message.
      id = R.id.tv_cancle;
      QMUIAlphaTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayoutCompat, or the
      // cast throws ClassCastException.
      return new DialogUsSetCenterBinding((LinearLayoutCompat) rootView, recyclerView, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
