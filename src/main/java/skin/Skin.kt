package skin

import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

/**
 * Gives the view the skin values the block adds (e.g. `custom("tabBackground", R.attr.x)`), so
 * QMUISkinManager restyles it on every skin change.
 */
fun View.skin(block: QMUISkinValueBuilder.() -> Unit) {
    // The builder comes from a pool and goes back after setSkinValue, so the block must not keep
    // it.
    val builder = QMUISkinValueBuilder.acquire()
    builder.block()
    QMUISkinHelper.setSkinValue(this, builder)
    builder.release()
}
