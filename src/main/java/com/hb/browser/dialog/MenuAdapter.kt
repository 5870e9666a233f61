/*
 * Shows the menu sheet's items with two row kinds, chosen by each item's checkable flag: a plain
 * text row and a ToggleButton row. Binding fills in the text, a theme-resolved top icon and the
 * enabled and selected state. A click looks the item up again by its current position and sends it
 * to the listener together with the owning menu, either as a click or as a checked change.
 */
package com.hb.browser.dialog

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.LayoutMenuItemNormalBinding
import com.hb.browser.databinding.LayoutMenuItemToggleBinding

/**
 * The menu's items: plain items report a click, checkable items show their on/off text and
 * report the new checked state.
 */
class MenuAdapter(
    private val menu: MenuBottomSheet,
    private val listener: MenuBottomSheet.MenuItemListener?
) : ListAdapter<MenuBottomSheet.MenuItem, MenuAdapter.ViewHolder>(DIFF) {

    /**
     * text is the row's text view; for checkable items it is a ToggleButton, which both binding
     * and the click handler rely on.
     */
    class ViewHolder(val text: TextView, root: View) : RecyclerView.ViewHolder(root)

    override fun getItemViewType(position: Int) = if (getItem(position).checkable) TYPE_TOGGLE else TYPE_NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TOGGLE) {
            LayoutMenuItemToggleBinding.inflate(inflater, parent, false).let { ViewHolder(it.text, it.root) }
        } else {
            LayoutMenuItemNormalBinding.inflate(inflater, parent, false).let { ViewHolder(it.text, it.root) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        val text = holder.text
        if (text is ToggleButton) {
            text.textOff = context.getString(item.text)
            // When textOn is 0 the checked state reuses the item's normal text, so the label stays
            // the same when toggled.
            text.textOn = context.getString(if (item.textOn != 0) item.textOn else item.text)
            text.isChecked = item.checked
        } else {
            text.setText(item.text)
        }
        // The icon is a skin attribute of the current theme.
        val value = TypedValue()
        // With resolveRefs true, references are followed to the final value. A resourceId of 0
        // means the attribute holds a plain value rather than a resource, so the row gets no icon,
        // just as when the theme lacks the attribute.
        val icon = if (context.theme.resolveAttribute(item.icon, value, true) && value.resourceId != 0) {
            ContextCompat.getDrawable(context, value.resourceId)
        } else {
            null
        }
        text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        text.isEnabled = item.enabled
        text.isSelected = item.selected
        text.setOnClickListener {
            // The position is read at click time because the row may have moved since binding;
            // NO_POSITION means the item is gone or its update is pending, so the click is
            // dropped.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val current = getItem(at)
            if (current.checkable) {
                // A ToggleButton flips its checked state before calling the click listener, so
                // this reports the new state.
                listener?.onItemCheckedChanged(menu, current, at, (text as ToggleButton).isChecked)
            } else {
                listener?.onItemClick(menu, current, at)
            }
        }
    }

    private companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_TOGGLE = 1

        val DIFF = object : DiffUtil.ItemCallback<MenuBottomSheet.MenuItem>() {
            // Rows are matched by viewId, so two items sharing one viewId are treated as the same
            // row.
            override fun areItemsTheSame(oldItem: MenuBottomSheet.MenuItem, newItem: MenuBottomSheet.MenuItem) =
                oldItem.viewId == newItem.viewId

            override fun areContentsTheSame(oldItem: MenuBottomSheet.MenuItem, newItem: MenuBottomSheet.MenuItem) =
                oldItem == newItem
        }
    }
}
