/*
 * Takes a View and returns without doing anything when it is called.
 */
package com.hb.browser.ui.browser

import android.view.View

internal object InitViewLambda7 : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
