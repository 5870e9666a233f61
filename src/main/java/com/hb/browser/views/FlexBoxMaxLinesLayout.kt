/*
 * Caps a FlexboxLayoutManager at a line count by trimming its computed line list instead of using
 * the library's own limit, which init turns off. setMaxLine stores the cap and requests a
 * relayout, and visibleItemCount sums the items over the trimmed lines.
 */
package com.hb.browser.views

import android.content.Context

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * FlexBoxLayoutManager 使用滚动设置行数时原有控制行数的maxLineConstraint会停效，
 *
 * 此manager的行数控制在 更改行数时，requestLayout，使RecyclerView重新布局
 */
class FlexBoxMaxLinesLayout @JvmOverloads constructor(context: Context?) : FlexboxLayoutManager(context) {
    var maxVisibleLines=-1
    private set;

    val visibleItemCount:Int
       get() {
            var sumOfItemCounts:Int=0;
            for (line in flexLinesInternal) {
                sumOfItemCounts+=line.itemCount;
            }
            return sumOfItemCounts;
        }

    /**
     * Takes the limit the library holds at construction, then sets the library limit to -1 so that
     * only the trimming below applies.
     */
    init {
        maxVisibleLines=super.getMaxLine();
        super.setMaxLine(-1);
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        //去掉超出可见行数的行
        val flexLinesInternal = super.getFlexLinesInternal()
        val size = flexLinesInternal.size
        if (maxVisibleLines in 1..size - 1) {
            flexLinesInternal.subList(
                maxVisibleLines, size
            ).clear()
        }
        return flexLinesInternal
    }

    override fun setMaxLine(maxVisibleLines: Int) {
        if(this.maxVisibleLines==maxVisibleLines){
            return
        }
        this.maxVisibleLines=maxVisibleLines;
        requestLayout()
    }

    override fun getMaxLine(): Int {
        return -1
    }
}
