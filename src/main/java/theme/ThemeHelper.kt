package theme

import android.content.Context
import android.content.res.Resources
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * Resolve attributes against the returned theme so values follow the current skin.
 */
object ThemeHelper {
    /**
     * The theme of the skin QMUISkinManager has on now; the context's own theme before any skin
     * is set.
     */
    fun getSkinTheme(context: Context): Resources.Theme =
        QMUISkinManager.defaultInstance(context).currentTheme ?: context.theme
}
