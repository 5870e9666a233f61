/*
 * Binds search engine entries to rows with an icon, a name and a checkbox, and leaves items of any
 * other type as inflated. The checkbox mirrors each engine's preferred flag, so a newly chosen
 * engine shows as checked only once the list data carries the changed flag.
 */
package com.hb.browser.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.browser.storage.SearchEngineEntity
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.browser.R
import com.hb.browser.views.SkinCheckBox

class SearchEngineDialogAdapterK2 : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_engine_k2) {
    /**
     * Kept and redrawn on change, but convert never reads it; the checkbox follows the engine's
     * preferred flag instead.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(index: Int) {
        selectedPosition = index
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun convert(holder: BaseViewHolder, item: Any) {
        // getViewOrNull lets the layout leave out any of these ids, and the safe calls then skip
        // that view.
        val layoutBg = holder.getViewOrNull<View>(R.id.bg)
        val ivTitleImage = holder.getViewOrNull<ImageView>(R.id.icon)
        val tvTitle = holder.getViewOrNull<TextView>(R.id.title)
        val checkbox = holder.getViewOrNull<SkinCheckBox>(R.id.checkbox)

        if (item is SearchEngineEntity) {
            ivTitleImage?.isVisible = true
            tvTitle?.isVisible = true
            checkbox?.isChecked = item.preferred
            // The icon is looked up from the engine id through the helper and loaded into the
            // image view with Coil.
            ivTitleImage?.load(BottomSheetDialogHelper.SearchEngineIcons.getSearchEngineIcon(item.id))
            tvTitle?.text = item.name
        }
    }
}
