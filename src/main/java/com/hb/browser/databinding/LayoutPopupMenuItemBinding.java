/*
 * Wraps a popup-menu item layout whose root is itself a TextView, so bind does no child lookup and
 * only checks and casts the root. The inflate overloads inflate the layout and pass its root to
 * bind.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hb.browser.R;

public final class LayoutPopupMenuItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Refers to the same object as rootView, because the root view is the text view.
     */
    @NonNull
    public final TextView text;

    public LayoutPopupMenuItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_popup_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupMenuItemBinding bind(@NonNull View rootView) {
        // Gives a null root a named NullPointerException. The cast that follows throws
        // ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        return new LayoutPopupMenuItemBinding((TextView) rootView, textView);
    }
}
