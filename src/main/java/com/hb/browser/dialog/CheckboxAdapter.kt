/*
 * Binds a list of labelled checkboxes into RecyclerView rows and reports each check change through
 * the callback given to the constructor. onCreateViewHolder inflates a row, and onBindViewHolder
 * passes the item at that position and the callback to the holder's bind. That bind restores the
 * text and checked state, then wires the listeners. When a new list is submitted, ListAdapter uses
 * the diff callback to decide which rows to rebind.
 */
package com.hb.browser.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.ItemCheckboxBinding
import com.hb.browser.utils.clicks

class CheckboxAdapter(
    val onCheckedChange: (CheckboxBottomSheet.CheckboxItem, Boolean) -> Unit
) : ListAdapter<CheckboxBottomSheet.CheckboxItem, CheckboxAdapter.CheckBoxItemViewHolder>(diffCallback) {

    class CheckBoxItemViewHolder(
        val binding: ItemCheckboxBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: CheckboxBottomSheet.CheckboxItem,
            onCheckedChange: (CheckboxBottomSheet.CheckboxItem, Boolean) -> Unit
        ) {
            // Tapping anywhere on the row toggles the checkbox, which fires the change listener
            // set below, so a row tap and a box tap report the same way.
            binding.root.clicks {
                binding.checkbox.toggle()
            }
            // Detach the listener of a previously bound item before restoring the state
            binding.checkbox.setOnCheckedChangeListener(null)
            // With the listener cleared, restoring the state here does not call onCheckedChange
            // for a change the user did not make.
            binding.checkbox.isChecked = data.checked
            binding.checkbox.text = data.text
            // The listener captures this bind's item, so a recycled holder reports the item it now
            // shows, with the new checked state as the Boolean.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChange(data, isChecked)
            }
        }
    }

    override fun onBindViewHolder(holder: CheckBoxItemViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem, onCheckedChange)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxItemViewHolder {
        // Passing false leaves attaching the row to RecyclerView itself.
        val binding = ItemCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckBoxItemViewHolder(binding)
    }

    companion object {
        /**
         * Items are identified by text, so two items with the same text are treated as one
         * row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CheckboxBottomSheet.CheckboxItem>(){
            override fun areItemsTheSame(
                oldItem: CheckboxBottomSheet.CheckboxItem,
                newItem: CheckboxBottomSheet.CheckboxItem
            ): Boolean {
                return oldItem.text == newItem.text
            }

            override fun areContentsTheSame(
                oldItem: CheckboxBottomSheet.CheckboxItem,
                newItem: CheckboxBottomSheet.CheckboxItem
            ): Boolean {
                // Data class equality is assumed here; any field change, including checked,
                // triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
