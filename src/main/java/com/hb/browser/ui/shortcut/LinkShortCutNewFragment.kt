/*
 * Shows link shortcuts grouped by category, with a tab row kept in step with a vertical list, a
 * text search over every shortcut, and add buttons that go through the shared view model. Data
 * arrives on viewModel.shortCutsFlow and replaces shortCutList. initData then flattens it into
 * categoryList and allShortCutData, puts a recent group built from stored names in front, and
 * rebuilds the tabs and adapters. Tab i and list row i refer to the same category, and
 * suppressTabSync stops a scroll-driven tab selection from scrolling the list back.
 */
package com.hb.browser.ui.shortcut

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.R
import com.hb.browser.databinding.FragmentLinkShortCutNewBinding
import com.hb.browser.ui.browser.BrowserFragment
import com.hb.browser.ui.shortcut.adapter.LinkItemAdapter
import com.hb.browser.ui.shortcut.adapter.LinkShortCutSearchAdapter
import com.hb.browser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.hb.browser.ui.shortcut.adapter.RecentlyAdapter
import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.showWarningToastForFragment
import com.hb.browser.utils.showToastForFragment
import kotlinx.coroutines.launch
import prefs.SpUtils
import skin.skin
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LinkShortCutNewFragment : Fragment(), LinkItemAdapter.LinkItemCallback {
    private lateinit var binding: FragmentLinkShortCutNewBinding
    private val recentlyAdapter = RecentlyAdapter()
    private val searchAdapter = LinkShortCutSearchAdapter()
    /**
     * The row adapter passes on only items not yet added, and hands its callback through so it can
     * mark the item once the add succeeds.
     */
    private val newLinkAdapter =
        NewLinkShortCutAdapter { bean: ShortCutEntity, callback: () -> Unit ->
            if (!bean.added) {
                addLinkItem(bean) { callback() }
            }
        }
    val viewModel by activityViewModel<ShortCutViewModel>()
    /**
     * Holds one row per category, in the same order as categoryList, so a tab index can be used
     * directly as a row index.
     */
    private val shortCutList = ArrayList<ShortCutUIData>()
    private val categoryList = ArrayList<ShortCutCategoryEntity>()
    /**
     * Flattened copy of every category's shortcuts, used for search and for resolving recent
     * names; it is rebuilt before the recent row is inserted, so it holds no recent entries.
     */
    private val allShortCutData = ArrayList<ShortCutEntity>()
    private val recentlyShortCutData = ArrayList<ShortCutEntity>()
    /**
     * Rebuilds every tab from categoryList, so it must run after initData has filled that list.
     */
    fun setupTabs() {
        binding.tabLayout.removeAllTabs()
        categoryList.forEach { tabInfo ->
            val tab = binding.tabLayout.newTab()
            tab.text = tabInfo.name
            binding.tabLayout.addTab(tab)
        }
        if (DeviceUtils.isTablet()) {
            binding.tabLayout.skin {
                custom(
                    "tabSelectedTextColor",
                    R.attr.app_skin_tab_selected_text_color
                )
                custom("tabTextColor", R.attr.app_skin_item_add_homepage_tab_bg_color)
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
        }
        // setupTabs runs again on every data update, and removeAllTabs does not remove listeners,
        // so the previous call's listener is cleared before this one is added.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                if (suppressTabSync) {
                    suppressTabSync = false
                    return // 跳过这次同步
                }
                // The selected tab index is used as the row position, which relies on shortCutList
                // and categoryList having the same order.
                val position = binding.tabLayout.selectedTabPosition
                binding.rvShortCut.scrollToPosition(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Matching is a case-sensitive substring test on link or name: the query "Ne" matches the name
     * "News", but "ne" does not.
     */
    fun filterEntities(str: String) {
        val list = ArrayList<ShortCutEntity>()
        // An empty query hides the results list and restores the plain search icon, with no click
        // action.
        if (str.isEmpty()) {
            binding.ivSearch.setImageResource(R.drawable.icon_search_black)
            binding.ivSearch.setOnClickListener(null)
            binding.rvSearch.visibility = View.GONE
        } else {
            allShortCutData.forEach {
                val link = it.link.orEmpty()
                val name = it.name.orEmpty()
                if (link.contains(str) || name.contains(str)) {
                    list.add(it)
                }
            }
            binding.ivSearch.setImageResource(R.drawable.icon_search_cancel)
            binding.ivSearch.setOnClickListener {
                // Clearing the text fires afterTextChanged with an empty string, which comes back
                // here and hides the results.
                binding.etSearch.setText(null)
            }
            // A non-empty query shows the list even with no matches, so the adapter's empty view
            // appears.
            binding.rvSearch.visibility = View.VISIBLE
        }
        searchAdapter.setList(list)
    }
    fun initData() {
        categoryList.clear()
        allShortCutData.clear()
        recentlyShortCutData.clear()
        shortCutList.forEach {
            categoryList.add(it.category)
            it.shortCutList.forEach { shortCut ->
                allShortCutData.add(shortCut)
            }
        }
        // Starts from an empty holder, so a missing or empty "RecentlyNames" preference yields no
        // recent row.
        var recentlyNamesHolder = BrowserFragment.RecentlyNamesHolder(mutableListOf())
        val names = SpUtils.getString("RecentlyNames", "")
        if (names.isNotEmpty()) {
            recentlyNamesHolder = Gson().fromJson(names, BrowserFragment.RecentlyNamesHolder::class.java)
        }
        if (recentlyNamesHolder.names.isNotEmpty()) {
            // Recent entries follow the stored name order, and a name adds every shortcut with
            // that name, so one name can add several entries.
            recentlyNamesHolder.names.forEach { name ->
                allShortCutData.forEach {
                    if (name == it.name){
                        recentlyShortCutData.add(it)
                    }
                }
            }

        }
        if (recentlyShortCutData.size > 0) {
            // The recent group uses id -1 and is inserted at index 0 of both shortCutList and
            // categoryList so that tab and row indexes stay aligned.
            val category = ShortCutCategoryEntity(
                id = -1,
                "最近使用"
            )
            shortCutList.add(
                0,
                ShortCutUIData(category, recentlyShortCutData)
            )
            categoryList.add(0, category)
        }

        setupTabs()
        updateLinkAdapter()
        // Runs the current query again so any open search results reflect the new data.
        val text = binding.etSearch.text.toString()
        if (text.isNotEmpty()) filterEntities(text)
    }

    fun initView() {
        binding.rvSearch.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
        }
        searchAdapter.setEmptyView(R.layout.layout_empty)
        searchAdapter.addChildClickViewIds(R.id.add)
        // Only taps on the add view act, and shortcuts already marked added are ignored.
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.add) {
                val shortCut: ShortCutEntity = searchAdapter.data[position]
                if (!shortCut.added) {
                    onLinkItemAdd(shortCut)
                }
            }

        }
        binding.rvShortCut.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = newLinkAdapter
        }
        binding.rvShortCut.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Tab sync happens only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                        // 选中第一个可见项对应的标签，并跳过由此触发的列表滚动
                        binding.tabLayout.post {
                            binding.tabLayout.getTabAt(firstVisibleItem)?.select()
                        }
                        // The flag is set before the posted select() runs, so the tab callback it
                        // triggers finds it set. It is set only when that tab exists and isn't
                        // selected yet, since otherwise no callback fires to clear it.
                        suppressTabSync = binding.tabLayout.getTabAt(firstVisibleItem)?.isSelected == false
                    }
                }
            }
        })
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Filters again after every edit, including programmatic ones such as setText(null).
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                filterEntities(str)
            }

        })
    }

    /**
     * Set by the scroll listener and cleared by the next tab selection, so it skips exactly one
     * tab-driven scroll.
     */
    private var suppressTabSync = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLinkShortCutNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The views and adapters are set up before collection starts, so the first data already
        // has attached adapters.
        collectFlow()
    }

    /**
     * Adds from the search list have no follow-up action; only the row adapter passes a callback
     * that marks the item.
     */
    override fun onLinkItemAdd(shortCut: ShortCutEntity) {
        addLinkItem(shortCut) {

        }
    }

    fun updateLinkAdapter() {
        newLinkAdapter.setList(shortCutList)
    }

    /**
     * onCallback runs after a successful add, so the adapter marks the item added.
     */
    fun addLinkItem(shortCut: ShortCutEntity, onCallback: () -> Unit) {
        // Runs in the view's lifecycle scope, so if the view is destroyed first, neither the toast
        // nor the callback runs.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result other than Result.Error counts as success.
            when (val result = viewModel.addShortCut(shortCut)) {
                is Result.Error -> showWarningToastForFragment(result.error.errorMessage)
                else -> {
                    showToastForFragment("添加成功")
                    onCallback()
                }
            }
        }
    }

    fun collectFlow() {
        // Collection runs only while the view is at least STARTED; it is cancelled below that
        // state and starts again when the view returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.shortCutsFlow.collect {
                        when (it) {
                            is Result.Success -> {
                                // Each success replaces the whole list, and initData then derives
                                // the tabs, the flat list, the recent row and the search results
                                // from it; other result types are ignored.
                                shortCutList.clear()
                                shortCutList.addAll(it.data)
                                initData()
                            }

                            is Result.Error -> {
                                showWarningToastForFragment(it.error.errorMessage)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
