/*
 * Returns the fragment it captured. A Fragment is a ViewModelStoreOwner, so it can own view
 * models.
 */
package com.hb.browser.ui.search

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class SearchFragmentViewModelFragment(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
