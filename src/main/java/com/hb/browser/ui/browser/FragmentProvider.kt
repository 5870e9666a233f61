/*
 * Hands back the exact fragment it was constructed with on every call.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
