/*
 * Declares the contract for one browser tab shown in a Fragment: lifecycle calls, navigation
 * commands, screenshot, title, favicon and security state lookups, and Flows that report loading,
 * title and URL, history and back/forward availability.
 */
package app.browser

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

interface BrowserTab {
    val fragment: Fragment
    fun getScreenshot(): Bitmap?
    fun destroy()
    fun pause()
    fun resume()
    fun close()

    fun hide()
    fun getTitle(): String?

    fun requestScreenshot(callback: (screenshot: Bitmap) -> Unit)

    fun isPrivate(): Boolean
    fun navigate(urlString: String, newTab: Boolean)
    fun observeLoading(): Flow<Boolean>
    /**
     * The first value is the title, which may be null, and the second is the URL.
     */
    fun observeTitleAndUrl(): Flow<Pair<String?, String>>
    fun observeHistory(): Flow<List<Destination>>

    fun observeCanGoBack(): Flow<Boolean>
    fun observeCanGoForward(): Flow<Boolean>

    fun getSecurityState(): SecurityState?
    fun getFavicon(): Bitmap?

    // request navigation events
    fun reload()
    fun stop()

    fun goBack()

    /**
     * A history entry is either the home page or a link whose URL is always set but whose title
     * may be null.
     */
    sealed interface Destination {
        data object Home: Destination
        data class Link(val title: String?, val url: String): Destination
    }
}
