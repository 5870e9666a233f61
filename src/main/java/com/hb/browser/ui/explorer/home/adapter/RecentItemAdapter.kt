package com.hb.browser.ui.explorer.home.adapter

import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter

/**
 *  最近访问的item
 */
class RecentItemAdapter(
    adapterCallback: BaseFileItemAdapter.AdapterCallback
) : BaseFileItemAdapter(adapterCallback)
