/*
 * Shows at most one row, the current tab's title and url, and that row stays hidden until update()
 * is first called.
 */
package com.hb.browser.ui.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.R
import com.hb.browser.databinding.ItemCurrentUrlBinding
import com.hb.browser.utils.clicks

/**
 * One row with the current tab's title and url once update() gave them: copy puts the url on the
 * clipboard, a tap hands the url to onClick.
 */
class CurrentUrlAdapter(
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<CurrentUrlAdapter.CurrentUrlViewHolder>() {

    /**
     * url doubles as the visibility flag: null means zero items. title may stay null.
     */
    private var title: String? = null
    private var url: String? = null

    fun update(title: String?, url: String) {
        // The first update inserts row 0 and later ones only change it, so RecyclerView sees the
        // count go from 0 to 1 exactly once.
        val added = this.url == null
        this.title = title
        this.url = url
        if (added) notifyItemInserted(0) else notifyItemChanged(0)
    }

    override fun getItemCount(): Int = if (url == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentUrlViewHolder {
        return CurrentUrlViewHolder(ItemCurrentUrlBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CurrentUrlViewHolder, position: Int) {
        val url = url ?: return
        val binding = holder.binding
        // An empty or missing title falls back to the url, so the row's headline is not left
        // blank.
        binding.searchLinkText.text = if (title.isNullOrEmpty()) url else title
        binding.searchLinkAddressText.text = url
        binding.copyButton.clicks {
            val context = it.context
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The url is used as both the clip's label and its text.
            clipboard.setPrimaryClip(ClipData.newPlainText(url, url))
            Toast.makeText(context, R.string.text_copy_success, Toast.LENGTH_SHORT).show()
        }
        // Listeners are set on every bind and capture this bind's url, so a holder reports the url
        // it was last bound with.
        binding.root.clicks { onClick(url) }
    }

    class CurrentUrlViewHolder(val binding: ItemCurrentUrlBinding) : RecyclerView.ViewHolder(binding.root)
}
