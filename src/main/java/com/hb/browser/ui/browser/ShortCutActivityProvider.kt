/*
 * Gives the fragment's host activity on each invocation, and throws IllegalStateException if the
 * fragment is detached.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class ShortCutActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
