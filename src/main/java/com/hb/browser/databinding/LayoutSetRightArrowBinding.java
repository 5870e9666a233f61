/*
 * Wraps an arrow layout whose only bound view is its LinearLayoutCompat root, so bind does no
 * child lookup. Both inflate overloads inflate the layout and pass the root to bind, which checks
 * it for null and casts it.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hb.browser.R;

public final class LayoutSetRightArrowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    public LayoutSetRightArrowBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayoutCompat.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetRightArrowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout_ attributes are not applied at this
        // point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetRightArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_set_right_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetRightArrowBinding bind(@NonNull View rootView) {
        // A null root fails here with a named exception. A root of another type fails at the cast
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutSetRightArrowBinding((LinearLayoutCompat) rootView);
    }
}
