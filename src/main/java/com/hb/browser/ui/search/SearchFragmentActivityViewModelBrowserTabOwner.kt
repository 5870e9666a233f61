/*
 * Returns the fragment's host activity, which is a ViewModelStoreOwner. requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.hb.browser.ui.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class SearchFragmentActivityViewModelBrowserTabOwner(private val fragment: Fragment) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
