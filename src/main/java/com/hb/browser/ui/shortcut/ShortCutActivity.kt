/*
 * Sets up a single-page shortcut picker by inflating the binding, giving the pager an adapter,
 * linking the tab strip to it, and then changing the toolbar or tab skin based on the device's
 * shortcut style. The same DeviceUtils style checks also decide which fragment the adapter builds
 * for page 0.
 */
package com.hb.browser.ui.shortcut

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hb.adcore.AdCore
import com.hb.browser.R
import com.hb.browser.databinding.ActivityShortCutBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.ViewUtils
import skin.skin

class ShortCutActivity : BaseActivity() {
    lateinit var binding: ActivityShortCutBinding
    lateinit var pagerAdapter: ShortCutPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortCutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        binding.topBar.setTitle(R.string.title_add_entry)
        ViewUtils.clicks(binding.topBar.addLeftBackImageButton()) { finish() }
        AdCore.getInstance().insertLoad(this)
        // The adapter's pageCount is left at its default of 1, so only page 0 exists.
        pagerAdapter = ShortCutPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // The activity shows one page, so this limit has no effect beyond the first page.
        binding.viewPager.offscreenPageLimit = 2

        if (DeviceUtils.isAllShortcutStyle()) {
            // Swiping is turned off in the all-shortcut style.
            binding.viewPager.isUserInputEnabled = false
        }

        // This has to come after the adapter is set, because TabLayoutMediator.attach needs the
        // pager to have an adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Only the first matching branch runs, so the new style gets a done button and no tab
        // skin, even when a skin check would also match.
        when {
            DeviceUtils.isNewShortcutStyle() -> {
                binding.topBar.addRightTextButton("完成", 0).let { btn ->
                    ViewUtils.clicks(btn) { finish() }
                }
            }

            DeviceUtils.isShortcutTabSkin() -> {
                binding.tabLayout.skin {
                    custom("tabBackground", R.attr.app_skin_state_bg_short_cut_tab2)
                }
            }

            DeviceUtils.isFavoritesTabSkin() || DeviceUtils.isAllShortcutStyle() -> {
                binding.tabLayout.skin {
                    custom("tabBackground", R.attr.app_skin_favorites_tab_background)
                }
            }
        }
    }

    companion object {
        /**
         * Only position 0 gets a title here; tabs at other positions stay blank.
         */
        fun configureTab(tab: TabLayout.Tab, position: Int) {
            if (position == 0) {
                if (DeviceUtils.isNewShortcutStyle()) {
                    tab.text = "发现工具"
                } else {
                    tab.setText(R.string.tab_link)
                }
                return
            }
        }
    }
}
