/*
 * Wraps a privacy confirmation layout: a FrameLayout root holding agree and disagree buttons, a
 * content text view and a title. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the four children by id in a fixed order and stops at the first that is absent,
 * throwing with that resource's name. A binding exists through bind only when all four are
 * present.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class LayoutPrivacyConfirmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Agree and disagree use different button classes, so styling or click code written for one
     * type may not fit the other.
     */
    @NonNull
    public final QMUIRoundButton btnAgree;

    @NonNull
    public final AppCompatButton btnDisagree;

    @NonNull
    public final QMUISpanTouchFixTextView content;

    @NonNull
    public final AppCompatTextView title;

    public LayoutPrivacyConfirmBinding(@NonNull FrameLayout rootView,
            @NonNull QMUIRoundButton btnAgree, @NonNull AppCompatButton btnDisagree,
            @NonNull QMUISpanTouchFixTextView content, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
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
    public static LayoutPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout params from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params, but adding is done below only on request, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_privacy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Order is btn_agree, btn_disagree, content, title, and each step overwrites id first. If
        // the disagree button and the title are both missing, the error names btn_disagree, since
        // the block is left at the second lookup.
        missingId: {
            id = R.id.btn_agree;
            QMUIRoundButton btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_disagree;
            AppCompatButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.content;
            QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LayoutPrivacyConfirmBinding((FrameLayout) rootView, btnAgree, btnDisagree,
                    content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
