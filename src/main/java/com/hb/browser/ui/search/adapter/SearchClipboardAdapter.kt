/*
 * Reads the clipboard once, when constructed, and shows one row with that text if it is non-blank.
 */
package com.hb.browser.ui.search.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.R
import com.hb.browser.utils.clicks

/**
 * One row offering the clipboard's text, when it holds any; a tap hands the text to onClick.
 */
class SearchClipboardAdapter(
    context: Context,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<SearchClipboardAdapter.ClipboardViewHolder>() {

    /**
     * coerceToText turns non-text clip items into text. The result is trimmed, so a clip of only
     * spaces becomes empty and gives no row. Later clipboard changes are not seen by this
     * instance.
     */
    private val text: String? = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()?.trim()

    override fun getItemCount(): Int = if (text.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipboardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_clipboard, parent, false)
        return ClipboardViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClipboardViewHolder, position: Int) {
        // The local copy lets the click lambda hold a non-null String.
        val text = text ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_content1).text = text
        holder.itemView.clicks { onClick(text) }
    }

    class ClipboardViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
