/*
 * Builds and shows the app's pop-up dialogs, each on a new CustomDialog whose content is a layout
 * inflated without a parent. The list pickers for search engine, image blocking and UA all reuse
 * dialog_search_engine. They fill its title and RecyclerView and turn on either the lone cancel
 * button or the re_* confirm/cancel pair. Most button handlers dismiss first and then call the
 * caller's callback, and each show call is skipped while the activity is finishing. The object
 * keeps no state between calls; createRewardVideoTipView and createTopPermissionDialog return
 * unshown results that the caller must display.
 */
package com.hb.browser.dialog

import android.Manifest
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.SearchEngineEntity
import app.browser.storage.UserAgentEntity
import com.hb.browser.R
import com.hb.browser.utils.AlbumSaver
import com.permissionx.guolindev.PermissionX

// 各类弹窗的构建与展示
object DialogHelper {

    // 无图模式选项: mode 为回传给 onConfirm 的模式值, title 为列表显示文字
    class ImageBlockBean(val mode: Int, val title: String)

    /**
     * Single-tap picker: tapping a row closes the dialog and reports that engine, so there is no
     * separate confirm step; an empty data list leaves only the title and cancel button.
     */
    fun showSearchEngineDialog(
        activity: Activity,
        data: List<SearchEngineEntity>,
        onConfirm: (SearchEngineEntity) -> Unit,
        onCancel: () -> Unit = {},
    ) {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_search_engine, null
        )

        val tvTitle: TextView? = contentView.findViewById(R.id.must_title_tv)
        val mustRecyclerView: RecyclerView? = contentView.findViewById(R.id.must_recycler_view)
        val mustCancelAny: View? = contentView.findViewById(R.id.must_cancel_any)
        // 只有 showImageBlockDialog 才用 re_* 容器; showSearchEngineDialog 这里不显示
        contentView.findViewById<View>(R.id.must_re_any)
        contentView.findViewById<View>(R.id.must_cancel_re_any)
        contentView.findViewById<View>(R.id.must_confirm_re_any)

        tvTitle?.text = "搜索引擎"
        mustCancelAny?.visibility = View.VISIBLE

        val adapter = SearchEngineDialogAdapter()
        mustRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mustRecyclerView?.adapter = adapter
        adapter.setList(data)
        // The cast assumes every item passed to setList is a SearchEngineEntity, which holds
        // because the list is data; an item of another type would throw ClassCastException here.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as SearchEngineEntity
            // Dismiss runs before onConfirm, so the callback runs after this dialog has been told
            // to close.
            dialog.dismiss()
            onConfirm(bean)
        }
        mustCancelAny?.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }

        // The back key may cancel, but taps outside do not; only the cancel button listener below
        // calls onCancel, so cancelling with back calls neither callback from this method.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        // When the activity is finishing, the dialog is built but never shown, so neither callback
        // can run.
        if (!activity.isFinishing) dialog.show()
    }

    /**
     * Same flow as showSearchEngineDialog; the only difference is that rows are bound by
     * SearchEngineDialogAdapterK2.
     */
    fun showSearchEngineDialogK2(
        activity: Activity,
        data: List<SearchEngineEntity>,
        onConfirm: (SearchEngineEntity) -> Unit,
        onCancel: () -> Unit = {},
    ) {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_search_engine, null
        )

        val tvTitle: TextView? = contentView.findViewById(R.id.must_title_tv)
        val mustRecyclerView: RecyclerView? = contentView.findViewById(R.id.must_recycler_view)
        val mustCancelAny: View? = contentView.findViewById(R.id.must_cancel_any)

        tvTitle?.text = "搜索引擎"
        mustCancelAny?.visibility = View.VISIBLE

        val adapter = SearchEngineDialogAdapterK2()
        mustRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mustRecyclerView?.adapter = adapter
        adapter.setList(data)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as SearchEngineEntity
            dialog.dismiss()
            onConfirm(bean)
        }
        mustCancelAny?.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        if (!activity.isFinishing) dialog.show()
    }

    fun showImageBlockDialog(
        activity: Activity,
        onConfirm: (Int) -> Unit,
        onCancel: () -> Unit = {},
    ) {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_search_engine, null
        )

        val tvTitle: TextView? = contentView.findViewById(R.id.must_title_tv)
        val mustRecyclerView: RecyclerView? = contentView.findViewById(R.id.must_recycler_view)
        contentView.findViewById<View>(R.id.must_cancel_any)
        val mustReAny: View? = contentView.findViewById(R.id.must_re_any)
        val mustCancelReAny: View? = contentView.findViewById(R.id.must_cancel_re_any)
        val mustConfirmReAny: View? = contentView.findViewById(R.id.must_confirm_re_any)

        tvTitle?.text = "开启无图模式"
        // Turns on the confirm/cancel pair instead of the lone cancel button, because here
        // choosing a row must be followed by an explicit confirm.
        mustReAny?.visibility = View.VISIBLE

        val adapter = SearchEngineDialogAdapter()
        mustRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mustRecyclerView?.adapter = adapter

        val res = activity.resources
        // Mode values sent to onConfirm are 1 for the first row (image_mode_auto) and 2 for the
        // second (image_mode_block); for example, tapping the second row and then confirm calls
        // onConfirm(2).
        val list = listOf(
            ImageBlockBean(1, res.getString(R.string.image_mode_auto)),
            ImageBlockBean(2, res.getString(R.string.image_mode_block)),
        )
        adapter.setList(list)
        // A row tap only moves the adapter's selection; nothing closes and nothing is reported
        // until confirm is tapped.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
        }
        mustConfirmReAny?.setOnClickListener {
            val position = adapter.getSelectedPosition()
            // Reads whatever getSelectedPosition() holds when confirm is tapped; it is updated
            // only by the row click handler above, so confirming without tapping a row uses the
            // adapter's own starting value.
            val data = adapter.data[position] as ImageBlockBean
            dialog.dismiss()
            onConfirm(data.mode)
        }
        mustCancelReAny?.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        if (!activity.isFinishing) dialog.show()
    }

    fun showUASettingDialog(
        activity: Activity,
        data: List<UserAgentEntity>,
        onConfirm: (UserAgentEntity) -> Unit,
        onCancel: () -> Unit = {},
    ) {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_search_engine, null
        )

        val tvTitle: TextView? = contentView.findViewById(R.id.must_title_tv)
        val mustRecyclerView: RecyclerView? = contentView.findViewById(R.id.must_recycler_view)
        val mustCancelAny: View? = contentView.findViewById(R.id.must_cancel_any)
        contentView.findViewById<View>(R.id.must_re_any)
        contentView.findViewById<View>(R.id.must_cancel_re_any)
        contentView.findViewById<View>(R.id.must_confirm_re_any)

        tvTitle?.text = "UA设置"
        mustCancelAny?.visibility = View.VISIBLE

        val adapter = SearchEngineDialogAdapter()
        // Two-column grid, so five UA entries fill rows of 2, 2 and 1.
        mustRecyclerView?.layoutManager = GridLayoutManager(activity, 2)
        mustRecyclerView?.adapter = adapter
        adapter.setList(data)
        // Same adapter class as the search engine picker, but the items here are UserAgentEntity,
        // so this cast must match the type of data.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as UserAgentEntity
            dialog.dismiss()
            onConfirm(bean)
        }
        mustCancelAny?.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        if (!activity.isFinishing) dialog.show()
    }

    // onConfirm / onCancel 收到一个关闭弹窗的函数, 由调用方决定何时关闭
    fun showVipDialog(
        activity: Activity,
        layoutRes: Int,
        onConfirm: (dismiss: () -> Unit) -> Unit,
        onCancel: (dismiss: () -> Unit) -> Unit = {},
        onClose: () -> Unit = {},
    ) {
        // layoutRes comes from the caller, so any of the three ids below may be absent; through
        // the safe calls, an absent view simply gets no listener.
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(layoutRes, null)

        val mustConfirmAny: View? = contentView.findViewById(R.id.must_confirm_any)
        val mustCancelAny: View? = contentView.findViewById(R.id.must_cancel_any)
        val btnClose: View? = contentView.findViewById(R.id.btn_close)

        // If onConfirm or onCancel never calls the function it receives, the dialog stays open
        // after the tap.
        mustConfirmAny?.setOnClickListener { onConfirm { dialog.dismiss() } }
        mustCancelAny?.setOnClickListener { onCancel { dialog.dismiss() } }
        // Close differs from confirm and cancel: onClose gets no dismiss function, and the dialog
        // is dismissed as soon as onClose returns.
        btnClose?.setOnClickListener { onClose(); dialog.dismiss() }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        if (!activity.isFinishing) dialog.show()
    }

    fun showChangeItemStyleDialog(
        activity: Activity,
        selectedStyle: Int,
        onConfirm: (Int) -> Unit,
        onCancel: () -> Unit = {},
    ) {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_change_item_style, null
        )

        val option1 = contentView.findViewById<View>(R.id.option_1)
        val option2 = contentView.findViewById<View>(R.id.option_2)
        val option3 = contentView.findViewById<View>(R.id.option_3)
        val mustCancelAny: View? = contentView.findViewById(R.id.must_cancel_any)

        // Maps the stored style to the highlighted option: 0 selects option_1 and 2 selects
        // option_3; any other value, 1 or something like 7, falls back to option_2.
        when (selectedStyle) {
            0 -> {
                option1.isSelected = true; option2.isSelected = false; option3.isSelected = false
            }
            2 -> {
                option1.isSelected = false; option2.isSelected = false; option3.isSelected = true
            }
            else -> {
                option1.isSelected = false; option2.isSelected = true; option3.isSelected = false
            }
        }

        // Each option reports its index, 0 to 2, using the same mapping as above, so reopening
        // with the returned value highlights the same option.
        option1?.setOnClickListener {
            dialog.dismiss()
            onConfirm(0)
        }
        option2?.setOnClickListener {
            dialog.dismiss()
            onConfirm(1)
        }
        option3?.setOnClickListener {
            dialog.dismiss()
            onConfirm(2)
        }
        mustCancelAny?.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        if (!activity.isFinishing) dialog.show()
    }

    /**
     * Builds and returns only the tip view without showing it; showing a different countdown value
     * needs a new call.
     */
    fun createRewardVideoTipView(activity: Activity, seconds: Int): View {
        val contentView = activity.layoutInflater.inflate(
            R.layout.dialog_reward_video_tip, null
        )
        val tvTip: TextView = contentView.findViewById(R.id.must_tip_tv)

        // %s formats the Int through its string form, so seconds = 15 gives the text
        // 奖励申请中(15)...请勿退出.
        tvTip.text = String.format(
            "奖励申请中(%s)...请勿退出",
            seconds,
        )
        return contentView
    }

    fun showServiceDialog(activity: FragmentActivity) {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_service, null
        )

        val mustSaveAny = contentView.findViewById<View>(R.id.must_save_any)
        val mustCloseAny: View? = contentView.findViewById(R.id.must_close_any)

        // Each tap builds a fresh permission tip dialog. It sits on screen while the PermissionX
        // request runs and is dismissed in the result callback, whether or not access was granted.
        mustSaveAny.setOnClickListener {
            val topPermissionTipsDialog = createTopPermissionDialog(activity)
            // If the activity is finishing, the tap does nothing: no tip is shown and no
            // permission is requested.
            if (!activity.isFinishing) {
                topPermissionTipsDialog.show()
                PermissionX.init(activity).permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ).request { allGranted, grantedList, deniedList ->
                    topPermissionTipsDialog.dismiss()
                    // Only when both storage permissions are granted is the launcher mipmap id
                    // passed to AlbumSaver.saveToAlbum; any denial shows a toast and leaves the
                    // service dialog open for another try.
                    if (allGranted) {
                        AlbumSaver.saveToAlbum(activity, R.mipmap.ic_launcher)
                    } else {
                        Toast.makeText(activity, "请授予存储权限", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // The save button never closes the service dialog; only this close button dismisses it.
        mustCloseAny?.setOnClickListener { dialog.dismiss() }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        if (!activity.isFinishing) dialog.show()
    }

    /**
     * Returns the dialog without showing it, so the caller owns both show and dismiss. The default
     * texts describe the storage permission that showServiceDialog requests.
     */
    fun createTopPermissionDialog(
        activity: Activity,
        permissionName: String = "存储权限",
        permissionDesc: String = "为联系客服提供保存二维码到相册功能",
    ): CustomDialog {
        val dialog = CustomDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_top_permission_tips, null
        )
        val permissionNameTv: TextView = contentView.findViewById(R.id.must_permission_name_tv)
        val permissionDescTv: TextView = contentView.findViewById(R.id.must_permission_desc_tv)

        permissionNameTv.text = permissionName
        permissionDescTv.text = permissionDesc

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)
        return dialog
    }
}
