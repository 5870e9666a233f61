/*
 * A Function0 singleton; invoking it returns Unit and does nothing else.
 */
package com.hb.browser.ui.browser

data object WeiboHotSearchClick : Function0<Unit> {
    override fun invoke() {

    }
}
