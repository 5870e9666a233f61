/*
 * Returns the fragment's host activity on each call, and throws IllegalStateException while the
 * fragment is detached.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class BrowserActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
