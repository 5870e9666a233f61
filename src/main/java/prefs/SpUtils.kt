/*
 * Reads and writes strings in one private SharedPreferences file reached through the Koin-held
 * Context.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/**
 * The app's small key-value settings (SharedPreferences file "app_prefs").
 */
object SpUtils {
    private val prefs: SharedPreferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    /**
     * apply updates memory at once and writes to disk in the background, so a following read sees
     * the value.
     */
    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
