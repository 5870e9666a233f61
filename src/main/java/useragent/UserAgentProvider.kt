package useragent

import android.content.Context
import android.webkit.WebSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user agent the device's WebView sends by default.
 */
object UserAgentProvider : KoinComponent {
    private val context: Context by inject()

    /**
     * Computed on first use and kept for the process. Koin must have started by then, since the
     * context is injected on first use.
     */
    private val defaultUserAgent: String by lazy { WebSettings.getDefaultUserAgent(context) }

    fun defaultUserAgent(): String = defaultUserAgent
}
