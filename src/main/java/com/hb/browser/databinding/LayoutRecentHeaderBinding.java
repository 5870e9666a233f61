/*
 * Wraps a recent-items header layout: a ConstraintLayout root with a title and a text_more text
 * view. Each inflate overload inflates the layout and passes the root to bind. bind looks up
 * text_more and then title, and throws naming the first id it cannot find. A binding is built only
 * after both are found.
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

public final class LayoutRecentHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textMore;

    @NonNull
    public final AppCompatTextView title;

    public LayoutRecentHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textMore, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.textMore = textMore;
        this.title = title;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. The manual addView then needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_recent_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecentHeaderBinding bind(@NonNull View rootView) {
        int id;
        // text_more is checked before title. With both missing, the message names text_more,
        // because the block is left at the first failed lookup.
        missingId: {
            id = R.id.text_more;
            AppCompatTextView textMore = ViewBindings.findChildViewById(rootView, id);
            if (textMore == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutRecentHeaderBinding((ConstraintLayout) rootView, textMore, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
