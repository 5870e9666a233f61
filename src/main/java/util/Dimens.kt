package util

import android.content.Context
import android.util.TypedValue

/**
 * [dp] density-independent pixels in whole pixels on this context's screen.
 */
fun dpToPx(context: Context, dp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
