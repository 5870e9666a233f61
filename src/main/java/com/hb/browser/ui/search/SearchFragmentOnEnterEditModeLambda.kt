/*
 * Sets up the skin on a QMUISkinValueBuilder. It maps the custom "background" key to the theme
 * attribute app_skin_custom_snackbar_bg.
 */
package com.hb.browser.ui.search

import com.hb.browser.R
import kotlin.jvm.internal.Lambda

import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

internal object SearchFragmentOnEnterEditModeLambda : Lambda<Unit>(1), Function1<QMUISkinValueBuilder, Unit> {
    override fun invoke(it: QMUISkinValueBuilder) {
        it.custom("background", R.attr.app_skin_custom_snackbar_bg)
    }
}
