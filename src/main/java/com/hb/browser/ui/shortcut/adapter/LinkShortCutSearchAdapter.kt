/*
 * Binds shortcut entities into search result rows through BaseQuickAdapter, which inflates
 * item_link_short_cut_search and calls convert once per bound item. Each row shows the shortcut's
 * icon, name and link, and marks the add view as selected when the shortcut is already added.
 */
package com.hb.browser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.browser.R

/**
 * 搜索结果中的快捷导航按钮
 *
 */
class LinkShortCutSearchAdapter :
    BaseQuickAdapter<ShortCutEntity, BaseViewHolder>(R.layout.item_link_short_cut_search) {

    override fun convert(holder: BaseViewHolder, item: ShortCutEntity) {
        // getViewOrNull gives null when the layout lacks that id, so each view is updated only if
        // it exists.
        val ivIcon = holder.getViewOrNull<ImageView>(R.id.icon)
        val tvTitle = holder.getViewOrNull<TextView>(R.id.title)
        val tvUrl = holder.getViewOrNull<TextView>(R.id.url)
        val llAdd = holder.getViewOrNull<View>(R.id.add)
        ivIcon?.let {
            val imageLoader = it.context.imageLoader
            val request = ImageRequest.Builder(it.context)
                .data(item.icon)
                .target(it)
                .build()
            imageLoader.enqueue(request)
        }
        tvTitle?.text = item.name
        tvUrl?.text = item.link
        llAdd?.isSelected = item.added
    }
}
