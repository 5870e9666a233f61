/*
 * Binds the privacy dialog layout so code can reach its action container, disagree button and
 * summary text through fields instead of lookups. inflate creates the view tree and hands its root
 * to bind. bind checks the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it did not find.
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
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Binding for R.layout.dialog_privacy: the action container, the disagree button and the summary
 * text, all required.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Taken from the view with id privacy_action_container.
     */
    @NonNull
    public final FrameLayout actionContainer;

    @NonNull
    public final AppCompatTextView btnDisagree;

    /**
     * Taken from the view with id content; its type is a QMUI text view rather than a plain
     * AppCompatTextView, so the view in the layout must be that class or a subclass.
     */
    @NonNull
    public final QMUISpanTouchFixTextView summaryText;

    public DialogPrivacyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionContainer,
            @NonNull AppCompatTextView btnDisagree, @NonNull QMUISpanTouchFixTextView summaryText) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.btnDisagree = btnDisagree;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent only supplies layout params; attaching is done by hand below so that
        // root stays the dialog's own FrameLayout.
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past the return while id still holds the id that failed. For
        // example, if btn_disagree is absent, the code after the block receives R.id.btn_disagree
        // and reports it by name.
        missingId: {
            id = R.id.privacy_action_container;
            FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.btn_disagree;
            AppCompatTextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.content;
            QMUISpanTouchFixTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; another root type fails here with
            // ClassCastException.
            return new DialogPrivacyBinding((FrameLayout) rootView, actionContainer, btnDisagree,
                    summaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
