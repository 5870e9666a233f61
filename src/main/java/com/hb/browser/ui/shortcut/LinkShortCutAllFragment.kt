/*
 * Shows shortcut categories as tabs over a ViewPager2, with one ItemLinkShortCutFragment page per
 * category. Once the view exists, collectFlow reads the shared ShortCutViewModel's shortCutsFlow.
 * A Success result goes to setupPager, which builds the pages and tab titles, and an Error result
 * shows a toast. The categories list holds the tab titles and also tells setupPager whether pages
 * are already built.
 */
package com.hb.browser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.hb.android.repository.network.Result
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.databinding.FragmentLinkShortCutAllBinding
import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import com.hb.browser.utils.showToastForFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LinkShortCutAllFragment : Fragment() {
    private lateinit var binding: FragmentLinkShortCutAllBinding

    /**
     * Scoped to the activity, so other fragments of that activity share this instance and its
     * flow.
     */
    private val viewModel: ShortCutViewModel by activityViewModel()
    /**
     * Filled in page order, so index i is the category of both page i and tab i.
     */
    private val categories = ArrayList<ShortCutCategoryEntity>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLinkShortCutAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A view built again (the fragment kept on the back stack) gets its pages again.
        categories.clear()
        collectFlow()
    }

    fun initView() {

    }

    private fun setupPager(shortCuts: List<ShortCutUIData>) {
        // Pages are only built once per view, from the first successful result
        if (categories.isNotEmpty()) return

        // 为viewPager2设置adapter
        val fragments = ArrayList<ItemLinkShortCutFragment>().apply {
            shortCuts.forEach {
                // Page and category are added in the same loop to keep both lists aligned; three
                // categories give pages 0 to 2, titled by categories[0] to categories[2].
                add(ItemLinkShortCutFragment.newInstance(it.category.id))
                categories.add(it.category)
            }
        }

        val adapter: FragmentStateAdapter =
            object : FragmentStateAdapter(this@LinkShortCutAllFragment) {
                // Returns the instance built above instead of creating a new one.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
        binding.viewPager.apply {
            this.adapter = adapter
        }
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.currentItem = 0

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()

        binding.tabLayout.apply {
        }
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the guard in setupPager
            // keeps a repeated Success from rebuilding the pager.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest drops work on an older result when a newer one arrives, and
                    // results that are neither Success nor Error are ignored.
                    viewModel.shortCutsFlow.collectLatest { result ->
                        when (result) {
                            is Result.Success -> setupPager(result.data)
                            is Result.Error -> this@LinkShortCutAllFragment.showToastForFragment(result.error.errorMessage)
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
