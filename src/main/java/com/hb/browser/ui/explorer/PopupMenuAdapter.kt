/*
 * Backs a popup list with the strings of a string-array resource, each shown in the text view of a
 * shared row layout.
 */
package com.hb.browser.ui.explorer

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.ArrayRes
import com.hb.browser.R

class PopupMenuAdapter(context: Context, @ArrayRes menuArray: Int) : ArrayAdapter<String>(
    context,
    R.layout.layout_popup_menu_item,
    R.id.text,
    context.resources.getStringArray(menuArray)
)
