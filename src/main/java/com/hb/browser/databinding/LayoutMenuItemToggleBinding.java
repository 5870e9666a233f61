/*
 * Wraps a menu-row layout made of a ConstraintLayout root and one AppCompatToggleButton, stored
 * under the field name text. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks the toggle up by id, and a binding is returned only if it is found; otherwise it
 * throws with the resource name.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;

public final class LayoutMenuItemToggleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatToggleButton text;

    public LayoutMenuItemToggleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatToggleButton text) {
        this.rootView = rootView;
        this.text = text;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes stay unapplied until the view is added
        // somewhere that supplies layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuItemToggleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params, and the manual
        // addView then needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_menu_item_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuItemToggleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a jump out of this block reports the view that was
        // missing; here that can only be the toggle, giving a message ending in id/text.
        missingId: {
            id = R.id.text;
            AppCompatToggleButton text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new LayoutMenuItemToggleBinding((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
