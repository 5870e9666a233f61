/*
 * Shows one row holding storage usage as a progress bar and a used/total text, with a nested grid
 * of category tiles below it. setData stores a StorageStatistics snapshot and refreshes position
 * 0. The holder's bind then builds the usage text in one of three forms, chosen by
 * isRichTextEnabled and isFoldable. On the first bind it also creates the nested
 * StorageStatisticsItemAdapter, its grid layout and a spacing decoration; later binds only submit
 * the new tile list. StorageStatistics.EMPTY supplies a zero-usage snapshot whose tile list
 * depends on the device kind.
 */
package com.hb.browser.ui.explorer.home.adapter

import android.graphics.Color
import android.graphics.Rect
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.android.filemanager.helper.FileSizeUtils
import com.hb.android.utils.SpanUtils
import com.hb.browser.R
import com.hb.browser.databinding.LayoutStorageStateBinding
import com.hb.browser.utils.isFoldable
import com.hb.browser.utils.isRichTextEnabled
import com.hb.browser.utils.isTablet

/**
 *  文件存储空间统计item => (已使用 ：432.5MB/64.74GB)    [进度条]，以及分类统计item列表
 */
class StorageStatisticsAdapter(
    private val onStatisticsItemClick: (StorageStatisticsItem) -> Unit,
) : RecyclerView.Adapter<StorageStatisticsAdapter.StorageStatisticsViewHolder>() {

    companion object {
        const val VIEW_TYPE_STATISTICS = 1
    }

    // 存储统计数据
    private var data: StorageStatistics? = null

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_STATISTICS
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StorageStatisticsViewHolder {
        val binding = LayoutStorageStateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StorageStatisticsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StorageStatisticsViewHolder, position: Int) {
        holder.bind(data, onStatisticsItemClick)
    }

    fun setData(newData: StorageStatistics) {
        this.data = newData
        // The adapter always reports exactly one item, so rebinding position 0 is enough to show
        // the new snapshot.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        // - StorageStatistics
        return 1
    }

    /**
     *  各文件统计item的视图布局
     *
     *  分辨率不同，需要显示的文件统计信息量就不同
     *      - 平板显示首页的文件信息 - 10项
     *      - 折叠屏显示首页的文件信息 - 6项
     *      - 其他设备显示首页的文件信息 - 10项
     */
    class StorageStatisticsViewHolder(
        private val binding: LayoutStorageStateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(storageStatistics: StorageStatistics?, onStatisticsItemClick: (StorageStatisticsItem) -> Unit) {
            // With no data yet, the inflated layout keeps its default progress, text and an empty
            // nested list.
            if (storageStatistics == null) {
                return
            }

            // - 进度条
            binding.progressBar.progress = storageStatistics.usagePercent.toInt()
            // - 已使用/总空间文本
            binding.textUsage.text = if (isRichTextEnabled()) {
                // In rich text the used size alone is colored green, as in "已使用：432.5MB" followed
                // by plain "/64.74GB".
                buildSpannedString {
                    append("已使用：")
                    append(
                        SpanUtils.span(
                            FileSizeUtils.formatSize(storageStatistics.usage),
                            ForegroundColorSpan(Color.parseColor("#00C137"))
                        )
                    )
                    append("/${FileSizeUtils.formatSize(storageStatistics.total)}")
                }
            } else {
                // Without rich text, a foldable shows only the used size here, because the total
                // goes into the separate text_total view set below.
                if (isFoldable()) {
                    FileSizeUtils.formatSize(storageStatistics.usage)
                } else {
                    "已使用：${FileSizeUtils.formatSize(storageStatistics.usage)}/${FileSizeUtils.formatSize(storageStatistics.total)}"
                }
            }
            // - 折叠屏上的总存储空间显示
            if (isFoldable()) {
                // => "/128GB"的
                binding.root.findViewById<AppCompatTextView>(R.id.text_total)?.apply {
                    // The lookup is null-safe, so a foldable layout without a text_total view
                    // simply shows no total.
                    text = "/${FileSizeUtils.formatSize(storageStatistics.total)}"
                }
            }

            // - item列表
            var adapter = binding.recyclerView.adapter as? StorageStatisticsItemAdapter
            // The nested adapter lives with the view holder. A recycled holder still has it, so
            // the grid and the decoration are set up only once, and a repeated addItemDecoration
            // would stack margins.
            if (adapter == null) {
                adapter = StorageStatisticsItemAdapter(onStatisticsItemClick).also {
                    binding.recyclerView.adapter = it
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        itemView.context, // 不同设备上，列表显示统计列的 数量不同
                        if (isFoldable()) 3 else 5,
                    )
                    binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State,
                        ) {
                            val itemTotal = parent.adapter?.itemCount ?: 0
                            // Rounding up the row count, 7 tiles in 5 columns give 7/5 = 1 plus 1
                            // for the remainder, so 2 rows. Positions 5 and 6 then form the last
                            // row and get no bottom margin.
                            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
                            // - 行数 = 总数 / 列数
                            val itemRow = itemTotal / spanCount + if (itemTotal % spanCount == 0) 0 else 1
                            // If the view has no adapter position, this returns -1, and Kotlin's
                            // truncating division places it in row 0.
                            val itemPosition = parent.getChildAdapterPosition(view)
                            // The row of the child, from 0; with 10 items in 5 columns, positions
                            // 0-4 are row 0 and 5-9 row 1, the last.
                            val itemRowPosition = itemPosition / spanCount
                            // The 12 is in dp and is scaled to pixels by density; at density 2.75
                            // it becomes 33px after truncation.
                            if (itemRowPosition < itemRow - 1) {
                                // 除最后一行外，都添加mb
                                outRect.bottom = (12 * itemView.context.resources.displayMetrics.density).toInt()
                            }
                        }
                    })
                }
            }
            // Runs on every bind, including the first, so the grid always shows the current
            // snapshot's statistics list.
            adapter.submitList(storageStatistics.statistics)
        }
    }

    /**
     *  显示的各文件统计item
     */
    data class StorageStatisticsItem(
        val id: Int,
        @DrawableRes
        val iconRes: Int,
        val displayName: String,
        // 文件个数
        val count: Int = 0,
    ) {
        /**
         * A companion object is initialized on first access, so the foldable-dependent names of
         * IMAGE and AUDIO are fixed from that moment on.
         */
        companion object {
            val VIDEO = StorageStatisticsItem(
                id = R.id.storage_type_video,
                iconRes = R.drawable.icon_storage_video,
                displayName = "视频"
            )
            val IMAGE = StorageStatisticsItem(
                id = R.id.storage_type_image,
                iconRes = R.drawable.icon_storage_image,
                displayName = if (isFoldable()) "相册" else "图片"
            )
            val DOCUMENT = StorageStatisticsItem(
                id = R.id.storage_type_document,
                iconRes = R.drawable.icon_storage_doc,
                displayName = "文档"
            )
            val APK = StorageStatisticsItem(
                id = R.id.storage_type_apk,
                iconRes = R.drawable.icon_storage_apk,
                displayName = "安装包"
            )
            val WECHAT = StorageStatisticsItem(
                id = R.id.storage_type_wechat,
                iconRes = R.drawable.icon_storage_wechat,
                displayName = "微信文件"
            )
            val ZIP = StorageStatisticsItem(
                id = R.id.storage_type_zip,
                iconRes = R.drawable.icon_storage_zip,
                displayName = "压缩包"
            )
            val DOWNLOAD = StorageStatisticsItem(
                id = R.id.storage_type_download,
                iconRes = R.drawable.icon_storage_download,
                displayName = "下载"
            )
            val AUDIO = StorageStatisticsItem(
                id = R.id.storage_type_audio,
                iconRes = R.drawable.icon_storage_audio,
                displayName = if (isFoldable()) "音频文件" else "音频"
            )
            val OTHER = StorageStatisticsItem(
                id = R.id.storage_type_other,
                iconRes = R.drawable.icon_storage_other,
                displayName = "其他"
            )
            val EXTERNAL = StorageStatisticsItem(
                id = R.id.storage_type_external,
                iconRes = R.drawable.icon_storage_explorer,
                displayName = "手机存储"
            )
            val TENCENT = StorageStatisticsItem(
                id = R.id.storage_type_tencent,
                iconRes = R.drawable.icon_storage_tencent,
                displayName = "QQ文件"
            )
        }
    }

    /**
     *  StorageStatisticsAdapter.item.data 统计信息
     */
    data class StorageStatistics(
        // 已经使用的空间
        val usage: Long,
        // 总空间
        val total: Long,
        // 存储类型面板的item列表
        val statistics: List<StorageStatisticsItem>,
    ) {
        /**
         * Integer division truncates the percentage. For example, 432.5MB used of 64.74GB gives
         * about 0.65 and so shows 0, while 30 of 64 gives 3000/64 = 46. A zero total yields 0
         * instead of dividing by zero.
         */
        val usagePercent: Long
            get() = if (total > 0) {
                (usage * 100) / total
            } else {
                0
            }

        companion object {
            /**
             * Evaluated once, when the companion is first used. Because isTablet is checked before
             * isFoldable, a device reporting both gets the tablet list.
             */
            val EMPTY = StorageStatistics(
                usage = 0,
                total = 0,
                statistics = when {
                    // This holds the same ten tiles as the default list, but starts with APK and
                    // IMAGE instead of VIDEO.
                    isTablet() -> listOf(
                        StorageStatisticsItem.APK,
                        StorageStatisticsItem.IMAGE,
                        StorageStatisticsItem.DOCUMENT,
                        StorageStatisticsItem.VIDEO,
                        StorageStatisticsItem.WECHAT,
                        StorageStatisticsItem.ZIP,
                        StorageStatisticsItem.DOWNLOAD,
                        StorageStatisticsItem.AUDIO,
                        StorageStatisticsItem.OTHER,
                        StorageStatisticsItem.EXTERNAL
                    )

                    // This is the only list with TENCENT, and it leaves out APK, ZIP, DOWNLOAD,
                    // OTHER and EXTERNAL.
                    isFoldable() -> listOf(
                        StorageStatisticsItem.IMAGE,
                        StorageStatisticsItem.VIDEO,
                        StorageStatisticsItem.DOCUMENT,
                        StorageStatisticsItem.AUDIO,
                        StorageStatisticsItem.TENCENT,
                        StorageStatisticsItem.WECHAT,
                    )

                    else -> listOf(
                        StorageStatisticsItem.VIDEO,
                        StorageStatisticsItem.IMAGE,
                        StorageStatisticsItem.DOCUMENT,
                        StorageStatisticsItem.APK,
                        StorageStatisticsItem.WECHAT,
                        StorageStatisticsItem.ZIP,
                        StorageStatisticsItem.DOWNLOAD,
                        StorageStatisticsItem.AUDIO,
                        StorageStatisticsItem.OTHER,
                        StorageStatisticsItem.EXTERNAL
                    )
                }
            )
        }
    }
}
