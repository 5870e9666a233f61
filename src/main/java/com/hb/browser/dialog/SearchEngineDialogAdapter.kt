/*
 * Binds one row layout to three kinds of items: search engines, user agents and image-block
 * entries. Each kind shows different views and takes its highlighted state from a different
 * source: an engine's preferred flag, a user agent's own selection, or, for image-block entries
 * only, the adapter's selectedPosition.
 */
package com.hb.browser.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.browser.storage.SearchEngineEntity
import app.browser.storage.UserAgentEntity
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.browser.R

class SearchEngineDialogAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_engine) {
    private var selectedPosition = 0

    /**
     * Redraws every row, because the old and the new highlighted rows are not tracked separately.
     */
    fun setSelectedPosition(index: Int) {
        selectedPosition = index
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Views are looked up with getViewOrNull, so a layout without one of these ids just skips
        // the matching steps.
        val layoutBg = holder.getViewOrNull<View>(R.id.bg)
        val ivTitleImage = holder.getViewOrNull<ImageView>(R.id.icon)
        val tvTitle = holder.getViewOrNull<TextView>(R.id.title)
        val tvContent = holder.getViewOrNull<TextView>(R.id.name)

        if (item is SearchEngineEntity) {
            ivTitleImage?.isVisible = true
            tvTitle?.isVisible = true
            layoutBg?.isSelected = item.preferred
            ivTitleImage?.load(BottomSheetDialogHelper.SearchEngineIcons.getSearchEngineIcon(item.id))
            tvTitle?.text = item.name
        } else if (item is UserAgentEntity) {
            tvContent?.isVisible = true
            layoutBg?.isSelected = item.isSelected()
            tvContent?.text = item.getName()
            tvContent?.isSelected = item.isSelected()
        } else if (item is DialogHelper.ImageBlockBean) {
            tvTitle?.isVisible = true
            // For example, after setSelectedPosition(2) only the image-block row at layout
            // position 2 is highlighted.
            layoutBg?.isSelected = selectedPosition == holder.layoutPosition
            tvTitle?.text = item.title

        }
    }
}
