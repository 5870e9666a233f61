package com.hb.browser.ui.browser

import android.content.DialogInterface
import android.view.KeyEvent

// Swallows every key event so the dialog cannot be closed by keys
class DialogKeyConsumer : DialogInterface.OnKeyListener {
    /**
     * Returning true marks every key, including Back, as handled, so the dialog never sees it.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
