/*
 * Shows a bottom-sheet list of user agents in which tapping a row only marks it, and the confirm
 * button reports the choice. checkedIndex sets the row checked at first, and each tap stores the
 * tapped entity and moves the check. Confirming dismisses the sheet and then passes the stored
 * entity to onItemClick, while cancelling only dismisses.
 */
package com.hb.browser.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.storage.UserAgentEntity
import com.hb.browser.databinding.LayoutBottomSheetUaBinding
import com.hb.browser.ui.browser.adapter.UaSetCenterAdapter
import util.dpToPx
import com.hb.browser.utils.clicks
import com.hb.browser.views.decoration.HorizontalDividerItemDecoration
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

@SuppressLint("NotifyDataSetChanged")
class UaBottomSheet(context: Context,checkedIndex: Int,items: List<UserAgentEntity>,onItemClick:(UserAgentEntity?)->Unit) : QMUIBottomSheet(context) {
    val binding = LayoutBottomSheetUaBinding.inflate(layoutInflater)
    /**
     * Stays null until a row is tapped, so confirming without a tap passes null to onItemClick
     * even though checkedIndex marked a row.
     */
    private var selectedItem: UserAgentEntity?=null
    init {
        addContentView(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setRadius(dpToPx(context, 16f))
        setFitNav(true)
        getBehavior().setAllowDrag(true)
        binding.btnSure.clicks {
            this.dismiss()
            onItemClick(selectedItem)
        }
        binding.btnCancel.setOnClickListener {
            this.dismiss()
        }
        binding.rcvView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The transparent 20dp dividers only add vertical spacing between rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(dpToPx(context, 20f))
                    .color(Color.TRANSPARENT)
                    .build()
            )
        }.also {
            it.adapter = UaSetCenterAdapter().apply {
                setCheckedIndex(checkedIndex)
                setList(items)
                setOnItemClickListener { adapter, _, position ->
                    selectedItem = items.getOrNull(position)
                    setCheckedIndex(position)
                    // Rebinds all rows so that they are redrawn with the new checked index.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun show() {
        super.show()
    }
}
