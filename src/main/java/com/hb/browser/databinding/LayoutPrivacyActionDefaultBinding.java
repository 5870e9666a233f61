/*
 * Wraps the default privacy-action layout: a ConstraintLayout root holding an agree label, an
 * agree container and a link text view. The inflate overloads inflate the layout and give the root
 * to bind. bind resolves the three children by id in a fixed order and throws with the first
 * missing resource name. A binding is returned only when all three are found.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class LayoutPrivacyActionDefaultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView agreeText;

    /**
     * Typed as a round linear layout container rather than a button widget, so click handling is
     * set on the container itself.
     */
    @NonNull
    public final QMUIRoundLinearLayout btnAgree;

    @NonNull
    public final QMUISpanTouchFixTextView privacyLink;

    public LayoutPrivacyActionDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView agreeText, @NonNull QMUIRoundLinearLayout btnAgree,
            @NonNull QMUISpanTouchFixTextView privacyLink) {
        this.rootView = rootView;
        this.agreeText = agreeText;
        this.btnAgree = btnAgree;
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
    public static LayoutPrivacyActionDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyActionDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. addView below adds the root, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_privacy_action_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyActionDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is agree_text, btn_agree, then privacy_link. If agree_text is present but
        // btn_agree and privacy_link are both missing, the message names btn_agree, because id was
        // last set there.
        missingId: {
            id = R.id.agree_text;
            AppCompatTextView agreeText = ViewBindings.findChildViewById(rootView, id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.btn_agree;
            QMUIRoundLinearLayout btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.privacy_link;
            QMUISpanTouchFixTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
            if (privacyLink == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutPrivacyActionDefaultBinding((ConstraintLayout) rootView, agreeText,
                    btnAgree, privacyLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
