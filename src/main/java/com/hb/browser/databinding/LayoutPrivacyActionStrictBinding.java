/*
 * Wraps the strict privacy-action layout: a ConstraintLayout root with a round agree button, a
 * checkbox and a link text view. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks each child up by id in turn, and any miss ends in a NullPointerException naming
 * that id. A returned binding therefore has all three children found.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final QMUIRoundButton btnAgree;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final AppCompatTextView privacyLink;

    public LayoutPrivacyActionStrictBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRoundButton btnAgree, @NonNull AppCompatCheckBox checkbox,
            @NonNull AppCompatTextView privacyLink) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.checkbox = checkbox;
        this.privacyLink = privacyLink;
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
    public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's XML layout_ attributes unapplied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, but attaching is manual, so attachToParent true with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_privacy_action_strict, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyActionStrictBinding bind(@NonNull View rootView) {
        int id;
        // Children are tried as btn_agree, checkbox, then privacy_link. For example, with only the
        // checkbox absent, id is R.id.checkbox when the block is left, and the message ends in
        // id/checkbox.
        missingId: {
            id = R.id.btn_agree;
            QMUIRoundButton btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.privacy_link;
            AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
            if (privacyLink == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutPrivacyActionStrictBinding((ConstraintLayout) rootView, btnAgree,
                    checkbox, privacyLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
