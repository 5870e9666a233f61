/*
 * Binds the dialog_search_engine_popups layout, whose root is a QMUILinearLayout holding one
 * required RecyclerView under rcv_view. inflate creates the view tree and hands it to bind. bind
 * looks up the list and either returns a binding holding both views or throws a
 * NullPointerException naming rcv_view.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

@SuppressWarnings("all")
public final class DialogSearchEnginePopupsBinding implements ViewBinding {
  @NonNull
  public final QMUILinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogSearchEnginePopupsBinding(@NonNull QMUILinearLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSearchEnginePopupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchEnginePopupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent. Attachment happens separately and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_search_engine_popups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchEnginePopupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must itself be a QMUILinearLayout; otherwise the cast throws ClassCastException
      // even though rcv_view was found.
      return new DialogSearchEnginePopupsBinding((QMUILinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
