/*
 * Shows a bottom-sheet menu whose items are laid out in pages of rows × columns cells by
 * PagerGridLayoutManager, with a TabLayout that has one tab per page and tracks the current page.
 * The Builder gathers items, listeners, grid size and corner radius, and build() passes itself to
 * the sheet's constructor, which reads them once. The item setters only edit the sheet's private
 * list. The adapter sees those edits only after postSubmitItems() or show() submits a copy of the
 * list on the RecyclerView's next post. The avatar, user name and login flag are stored by setters
 * and are written to the views only inside show().
 */
package com.hb.browser.dialog

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import coil.Coil
import coil.request.ImageRequest
import util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.hb.browser.R
import com.hb.browser.databinding.LayoutBottomSheetMenuBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import util.dpToPx

class MenuBottomSheet(context: Context, builder: Builder) :
    QMUIBottomSheet(context) {

    private val columns = builder.columns
    private val rows = builder.rows
    private val loginListener = builder.loginListener
    private val actionListener = builder.actionListener
    private val binding = LayoutBottomSheetMenuBinding.inflate(layoutInflater)
    /**
     * The adapter gets this sheet and the builder's item listener. The list is attached empty and
     * filled only when a copy of items is submitted.
     */
    private val adapter = MenuAdapter(this, builder.itemListener)

    /**
     * Working list of menu entries. It is filled from the builder in init, so items added to the
     * builder after build() are not seen.
     */
    private val items = mutableListOf<MenuItem>()

    private var avatarUrl: String? = null
    private var userName: String? = null
    /**
     * Defaults to true. If setLoggedIn is never called, show() uses userName, even null, and tries
     * the avatar URL.
     */
    private var loggedIn = true

    private val pagerLayoutManager: PagerGridLayoutManager

    init {
        addContentView(binding.root)
        pagerLayoutManager = PagerGridLayoutManager(rows, columns)
        pagerLayoutManager.setHandlingSlidingConflictsEnabled(true)
        pagerLayoutManager.setMaxScrollOnFlingDuration(200)
        // Keeps one tab per page and follows the selected page
        pagerLayoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            // Counts the tabs this listener has added, so a page count change can be applied as a
            // difference instead of a rebuild.
            private var tabCount = 0
            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                // Selecting the tab can fire the tab listener below, which scrolls to this same
                // page index.
                binding.tabLayout.getTabAt(currentPagerIndex)?.select()
                builder.pageSelectedListener.invoke(currentPagerIndex)
            }

            override fun onPagerCountChanged(totalPageCount: Int) {
                // The count is unchanged, so the tabs already match the pages.
                if (tabCount == totalPageCount) {
                    return
                }
                when {
                    totalPageCount <= 0 -> {
                        binding.tabLayout.removeAllTabs()
                        tabCount = 0
                    }
                    // More pages than tabs. For example, tabCount 1 and 3 pages adds 2 tabs. They
                    // are added unselected, so no tab-driven scroll starts.
                    totalPageCount > tabCount -> {
                        for (i in 0 until totalPageCount - tabCount) {
                            binding.tabLayout.addTab(binding.tabLayout.newTab(), false)
                        }
                        tabCount = totalPageCount
                    }
                    else -> {
                        // Removes tabs from the end downward so lower indexes stay valid. For
                        // example, going from 4 tabs to 2 removes index 3, then index 2.
                        for (i in tabCount - 1 downTo totalPageCount) {
                            binding.tabLayout.removeTabAt(i)
                        }
                        tabCount = totalPageCount
                    }
                }
            }
        })
        binding.recyclerView.layoutManager = pagerLayoutManager
        binding.recyclerView.adapter = adapter
        // Nothing reaches the adapter here. The first submission happens in show() through
        // postSubmitItems().
        items.addAll(builder.items)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The scroll is posted so it runs after the tab change has finished, not inside
                // TabLayout's callback.
                binding.recyclerView.post {
                    pagerLayoutManager.smoothScrollToPagerIndex(tab.position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        })

        // Avatar and name clicks report the login flag as it is at click time.
        binding.userAvatar.clicks {
            loginListener?.onUserClick(this, loggedIn)
        }
        binding.userName.clicks {
            loginListener?.onUserClick(this, loggedIn)
        }
        binding.shareButton.clicks {
            actionListener?.onShareClick(this)
        }
        binding.settingButton.clicks {
            actionListener?.onSettingClick(this)
        }
        if (DeviceUtils.isTablet()) {
            // The drop arrow is wired only on tablets. A missing view is skipped by the safe call.
            binding.root.findViewById<View>(R.id.iv_menu_drop_arrow)?.clicks {
                dismiss()
            }
        }

        setSkinManager(QMUISkinManager.defaultInstance(context))
        // The builder's spacing is used as the sheet's corner radius. It defaults to 24dp.
        setRadius(builder.spacing)
        setFitNav(true)
        getBehavior().setAllowDrag(true)
    }

    override fun show() {
        super.show()
        // A remote avatar is loaded only when logged in and the URL is non-blank. Otherwise a
        // bundled image is shown.
        val showRealAvatar = loggedIn && !avatarUrl.isNullOrBlank()
        if (showRealAvatar) {
            binding.userAvatar.let {
                val request = ImageRequest.Builder(it.context)
                    .data(avatarUrl)
                    .target(it)
                    .build()
                Coil.imageLoader(it.context).enqueue(request)
            }
        } else {
            if (DeviceUtils.isTablet()) {
                binding.userAvatar.setImageResource(R.mipmap.ic_launcher)
            } else {
                binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar)
            }
        }
        if (loggedIn) {
            binding.userName.setText(userName)
        } else {
            binding.userName.setText(R.string.text_login_now)
        }
        postSubmitItems()
    }

    private fun submitItems() {
        // Submits a copy, so later edits to items never change the list the adapter already holds.
        // The setters replace elements with copy() instead of mutating them, which keeps the old
        // objects intact in that list.
        adapter.submitList(CollectionUtils.copyList(items))
    }

    fun setItemSelected(@IdRes viewId: Int, selected: Boolean) {
        // Finds the first item with this id whose flag differs. If the id is absent or the flag
        // already matches, nothing changes. For example, calling setItemSelected(id, true) twice
        // edits the list only once.
        val position = items.indexOfFirst { it.viewId == viewId && it.selected != selected }
        if (position == -1) return
        val newItem = items[position].copy(selected = selected)
        // Removing and then inserting at the same position replaces the element in place.
        items.removeAt(position)
        items.add(position, newItem)
    }

    fun setItemChecked(@IdRes viewId: Int, checked: Boolean) {
        // Same lookup as setItemSelected, applied to the checked flag.
        val position = items.indexOfFirst { it.viewId == viewId && it.checked != checked }
        if (position == -1) return
        val newItem = items[position].copy(checked = checked)
        items.removeAt(position)
        items.add(position, newItem)
    }

    fun setItemEnabled(@IdRes viewId: Int, enabled: Boolean) {
        // Same lookup as setItemSelected, applied to the enabled flag.
        val position = items.indexOfFirst { it.viewId == viewId && it.enabled != enabled }
        if (position == -1) return
        val newItem = items[position].copy(enabled = enabled)
        items.removeAt(position)
        items.add(position, newItem)
    }

    fun selectPage(position: Int) {
        // Jumps to the page without the animation used by tab selection. The pager listener then
        // selects the matching tab.
        pagerLayoutManager.scrollToPagerIndex(position)
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun postSubmitItems() {
        // Deferred to the RecyclerView's queue, so several setter calls followed by one
        // postSubmitItems() produce a single submission of the final list.
        binding.recyclerView.post {
            submitItems()
        }
    }

    class Builder(private val context: Context) {
        var itemListener: MenuItemListener? = null
        var loginListener: UserClickListener? = null
        var actionListener: ActionListener? = null
        /**
         * The default 5 columns × 2 rows holds 10 items per page. For example, 23 items make 3
         * pages, and 3 tabs.
         */
        var columns = 5
        var rows = 2
        var spacing = dpToPx(context, 24)
        val items = mutableListOf<MenuItem>()
        /**
         * Defaults to a no-op, so page changes can be ignored.
         */
        var pageSelectedListener: (position: Int) -> Unit = {  }

        fun addItem(
            @IdRes viewId: Int,
            @StringRes text: Int,
            @AttrRes icon: Int,
            enabled: Boolean = true
        ) = apply {
            // Argument order is viewId, icon, text. The item is not checkable, and textOn keeps
            // its default of 0.
            items.add(MenuItem(viewId, icon, text, enabled = enabled))
        }

        fun addCheckableItem(
            @IdRes viewId: Int,
            @StringRes text: Int,
            @AttrRes icon: Int,
            checked: Boolean = false,
            enabled: Boolean = true
        ) = apply {
            // A checkable item that uses the same string in both states, because text is passed
            // again as textOn.
            items.add(MenuItem(viewId, icon, text, true, enabled, text, checked))
        }

        fun addCheckableItemWithTextOn(
                @IdRes viewId: Int,
                @StringRes text: Int,
                @AttrRes icon: Int,
                checked: Boolean = false,
                enabled: Boolean = true,
                @StringRes textOn: Int
        ) = apply {
            // A checkable item with a separate string for the checked state.
            items.add(MenuItem(viewId, icon, text, true, enabled, textOn, checked))
        }

        fun onPageSelected(pageSelectedListener: (position: Int) -> Unit) = apply {
            this.pageSelectedListener = pageSelectedListener
        }

        fun withColumns(columns: Int) = apply {
            this.columns = columns
        }

        fun withItemListener(listener: MenuItemListener?) = apply {
            this.itemListener = listener
        }

        fun withLoginListener(listener: UserClickListener?) = apply {
            this.loginListener = listener
        }

        fun withActionListener(listener: ActionListener?) = apply {
            this.actionListener = listener
        }

        fun withSpacing(spacing: Int) = apply {
            this.spacing = spacing
        }

        fun withRows(rows: Int) = apply {
            this.rows = rows
        }

        fun build(): MenuBottomSheet {
            return MenuBottomSheet(context, this)
        }
    }

    /**
     * A value object for one cell. The sheet's setters replace it with copy() rather than changing
     * its var fields.
     */
    data class MenuItem(
        val viewId: Int,
        @AttrRes val icon: Int,
        @StringRes val text: Int,
        val checkable: Boolean = false,
        var enabled: Boolean = true,
        @StringRes val textOn: Int = 0,
        var checked: Boolean = false,
        var selected: Boolean = false
    )

    interface MenuItemListener {
        fun onItemClick(menu: MenuBottomSheet, item: MenuItem, position: Int)

        fun onItemCheckedChanged(menu: MenuBottomSheet, item: MenuItem, position: Int, checked: Boolean)
    }

    interface UserClickListener {
        fun onUserClick(menu: MenuBottomSheet, loggedIn: Boolean)
    }

    interface ActionListener {
        fun onShareClick(menu: MenuBottomSheet)

        fun onSettingClick(menu: MenuBottomSheet)
    }
}
