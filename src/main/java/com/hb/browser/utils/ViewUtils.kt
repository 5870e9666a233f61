package com.hb.browser.utils

import android.view.View

/**
 * The view extensions of ViewExtensions.kt in call form, for callers that pass the view.
 */
object ViewUtils {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)

    /**
     * Replaces any click listener already on the view.
     */
    fun clicks(view: View, action: (View) -> Unit) = view.clicks(action)
}
