package com.hb.browser.ui.browser.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.browser.storage.UserAgentEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.browser.R

/**
 * The user-agent rows of the UA dialog (item_us_set_center); the row at the checked index shows
 * the check mark.
 */
class UaSetCenterAdapter : BaseQuickAdapter<UserAgentEntity, BaseViewHolder>(R.layout.item_us_set_center) {
    /**
     * -1 matches no row, so no check mark shows until an index is set.
     */
    private var checkedIndex = -1

    fun setCheckedIndex(index: Int) {
        // Rows already bound keep their old check mark until they are rebound.
        checkedIndex = index
    }

    override fun convert(holder: BaseViewHolder, item: UserAgentEntity) {
        holder.getViewOrNull<TextView>(R.id.tv_title)?.text = item.name
        holder.getViewOrNull<ImageView>(R.id.iv_item_us_set_center_check)?.isVisible =
            holder.bindingAdapterPosition == checkedIndex
    }
}
