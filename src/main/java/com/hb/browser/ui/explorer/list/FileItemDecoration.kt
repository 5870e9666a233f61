package com.hb.browser.ui.explorer.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter

/**
 * Spaces the image cells of a spanCount-column grid: 16dp to the screen edges, 4dp between cells,
 * every cell the same width. Full-width rows (titles, files) get no offsets. adapter is the one
 * whose view types the grid's span lookup reads.
 */
class FileItemDecoration(
    context: Context,
    private val spanCount: Int,
    private val adapter: RecyclerView.Adapter<*>,
) : RecyclerView.ItemDecoration() {
    private val edge = (EDGE_DP * context.resources.displayMetrics.density).toInt()
    private val gap = (GAP_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Positions not yet bound and non-image rows keep zero offsets.
        if (position == RecyclerView.NO_POSITION || adapter.getItemViewType(position) != BaseFileItemAdapter.TYPE_IMAGE) {
            return
        }
        // Falls back to position % spanCount when the view has no grid layout params.
        val column = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: (position % spanCount)
        // Each cell's left and right offsets add up to the same share of the row's spacing.
        val share = (2 * edge + (spanCount - 1) * gap) / spanCount
        // For example, 3 columns at density 1 give share = 40 / 3 = 13. The columns get left
        // offsets 16, 7 and -2 and right offsets -3, 6 and 15, so neighbours sit 4 apart.
        outRect.left = edge + column * (gap - share)
        outRect.right = share - outRect.left
        outRect.bottom = gap
    }

    companion object {
        private const val EDGE_DP = 16
        private const val GAP_DP = 4
    }
}
