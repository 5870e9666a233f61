/*
 * A ListAdapter of shortcut entries with one extra cell appended after the last entry.
 * getItemCount counts that cell, and onBindViewHolder recognises it by its position, equal to
 * currentList.size. Both kinds of cell share one layout and view holder. The editMode flag decides
 * whether the delete buttons show and whether taps open entries.
 */
package com.hb.browser.ui.browser.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.ShortCutEntryEntity
import coil.load
import com.hb.browser.R
import com.hb.browser.utils.setVisible

/**
 * The home page's shortcut entries (item_short_cut_entry), followed by one "add" cell. In edit
 * mode each entry shows its delete button.
 */
class ShortCutEntryAdapter(private val callback: Callback) :
    ListAdapter<ShortCutEntryEntity, ShortCutEntryAdapter.ViewHolder>(diffCallback) {

    interface Callback {
        fun onEntryClick(entry: ShortCutEntryEntity)

        /** A long press asks for edit mode. */
        fun onEntryLongClick(entry: ShortCutEntryEntity)

        fun onEntryDelete(entry: ShortCutEntryEntity)

        fun onAddClick()
    }

    private var editMode = false

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        // Setting the same mode again does nothing, which avoids a needless full redraw.
        if (this.editMode == editMode) return
        this.editMode = editMode
        // Every visible entry's delete button depends on the flag, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean = editMode

    /**
     * Example: three entries give four cells. Positions 0 to 2 are entries and position 3 is the
     * add cell.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_short_cut_entry, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // View holders are reused, so the add cell must reset everything an entry row sets: the
        // icon, the name, the delete button and both listeners.
        if (position == currentList.size) {
            holder.icon.setImageResource(R.drawable.icon_entry_add)
            holder.name.setText(R.string.text_add)
            holder.delete.setVisible(false)
            holder.itemView.setOnClickListener { callback.onAddClick() }
            holder.itemView.setOnLongClickListener(null)
            return
        }
        val entry = getItem(position)
        // The default link icon shows while loading, after a failed load, and when the entry has
        // no icon.
        holder.icon.load(entry.icon) {
            placeholder(R.drawable.icon_default_link)
            error(R.drawable.icon_default_link)
            fallback(R.drawable.icon_default_link)
        }
        holder.name.text = entry.name
        holder.delete.setVisible(editMode)
        holder.delete.setOnClickListener { callback.onEntryDelete(entry) }
        // In edit mode a tap does nothing; only the delete button and long press respond.
        holder.itemView.setOnClickListener { if (!editMode) callback.onEntryClick(entry) }
        holder.itemView.setOnLongClickListener {
            callback.onEntryLongClick(entry)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val delete: View = view.findViewById(R.id.btn_delete)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ShortCutEntryEntity>() {
            // Entries with the same id are the same cell; when equals reports a difference, that
            // cell is rebound.
            override fun areItemsTheSame(oldItem: ShortCutEntryEntity, newItem: ShortCutEntryEntity) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ShortCutEntryEntity, newItem: ShortCutEntryEntity) = oldItem == newItem
        }
    }
}
