/*
 * A singleton View callback that ignores its view and does nothing.
 */
package com.hb.browser.ui.browser

import android.view.View

object InitKbrowserHotSearchVp5 : (View) -> Unit {
    override fun invoke(it: View) {

    }
}
