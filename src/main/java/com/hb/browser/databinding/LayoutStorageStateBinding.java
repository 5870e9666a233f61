/*
 * Wraps a storage-status layout: a ConstraintLayout root holding a progress bar, a list, a usage
 * text view and a title. Both inflate overloads inflate the layout and send the root to bind. bind
 * resolves the four children by id in a fixed order and throws on the first that is absent. Only a
 * binding with all four children found is returned.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class LayoutStorageStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Exposed as a plain RecyclerView; any adapter and layout manager must be set by the code
     * holding the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView textUsage;

    @NonNull
    public final AppCompatTextView title;

    public LayoutStorageStateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView textUsage, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textUsage = textUsage;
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
    public static LayoutStorageStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStorageStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only. The manual addView afterwards needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_storage_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStorageStateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go progress_bar, recycler_view, text_usage, title, with id reassigned before
        // each one. For example, if progress_bar and recycler_view are found but text_usage is
        // not, the error ends in id/text_usage, and title is never looked up.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_usage;
            AppCompatTextView textUsage = ViewBindings.findChildViewById(rootView, id);
            if (textUsage == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutStorageStateBinding((ConstraintLayout) rootView, progressBar,
                    recyclerView, textUsage, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
