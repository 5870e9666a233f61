/*
 * Binds each shortcut entity to a row showing its icon, its name and an add view whose selected
 * state follows the entity's added flag. The icon is loaded asynchronously by Coil's shared image
 * loader.
 */
package com.hb.browser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.browser.R

class RecentlyAdapter : BaseQuickAdapter<ShortCutEntity, BaseViewHolder>(R.layout.item_recently) {
    override fun convert(holder: BaseViewHolder, item: ShortCutEntity) {
        val icon = holder.getViewOrNull<ImageView>(R.id.icon)
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val add = holder.getViewOrNull<View>(R.id.add)
        icon?.let {
            val iconUri = item.icon
            val imageLoader = coil.Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(iconUri)
                .target(it)
                .build()
            // enqueue returns at once, and the image is set on the view when it finishes loading.
            imageLoader.enqueue(request)
        }
        title?.let { it.text = item.name }
        add?.let {
            it.isSelected = item.added
        }

    }

}
