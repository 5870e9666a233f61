/*
 * Wraps an explanation layout whose FrameLayout root holds two AppCompatTextViews, content and
 * title. Each inflate path inflates the layout and passes its root to bind. bind looks the two
 * children up by id in a fixed order and throws on the first one it cannot find. Because of that,
 * a returned binding has both children found.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class LayoutPermissionExplainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final AppCompatTextView title;

    public LayoutPermissionExplainBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView content, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout for callers.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from its XML layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPermissionExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets its layout params be built while attaching stays manual, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_permission_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionExplainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run content first, then title, and id holds whichever was tried last. If both
        // are missing, only content is named, as a message ending in id/content.
        missingId: {
            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LayoutPermissionExplainBinding((FrameLayout) rootView, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
