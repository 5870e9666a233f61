/*
 * Sets up the custom search engine screen: it inflates the binding, titles the bar, makes the back
 * button finish the activity and shows the empty view.
 */
package com.hb.browser.ui.search

import android.os.Bundle
import com.hb.browser.R
import com.hb.browser.databinding.ActivityCustomSearchEngineBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.clicks
import com.hb.browser.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The custom search engine screen: its title bar and list; with no custom engines the empty view
 * shows.
 */
class CustomSearchEngineActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCustomSearchEngineBinding

    val viewModel: CustomSearchEngineViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomSearchEngineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_custom_search_engine)
        binding.topBar.addLeftBackImageButton().clicks { finish() }
        binding.emptyView.root.show()
    }
}
