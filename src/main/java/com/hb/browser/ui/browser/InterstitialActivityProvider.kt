/*
 * Yields the fragment's host activity per call, and throws IllegalStateException if the fragment
 * is not attached.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class InterstitialActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
