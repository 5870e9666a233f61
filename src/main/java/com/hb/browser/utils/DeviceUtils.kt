/*
 * Answers device questions from the Koin-held Context: size and layout from the current
 * configuration, TV from UiModeManager, folds from a system feature, network through the ad core.
 * The product-style answers all go through styleFlag, which rereads a comma-separated string
 * resource on every call, so changing that resource changes them without code changes.
 */
package com.hb.browser.utils

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.hb.adcore.utils.NetWorkUtils
import com.hb.browser.R
import org.koin.core.context.GlobalContext

/**
 * Device and product-style flags. Screen flags come from the device (configuration, screen size,
 * UiModeManager, the ad core's network check); the product-style flags are the names listed in the
 * setting R.string.device_style_flags.
 */
object DeviceUtils {
    /**
     * System feature name of a hinge angle sensor; isFoldable treats its presence as a foldable
     * device.
     */
    private const val FEATURE_HINGE_ANGLE = "android.hardware.sensor.hinge_angle"

    /**
     * Fetched from Koin on each access, so Koin must be started before any method here runs, or
     * GlobalContext.get() throws.
     */
    private val context: Context
        get() = GlobalContext.get().get()

    private val configuration: Configuration
        get() = context.resources.configuration

    /**
     * Splits the resource on commas and trims each part, so "isK1Device, isReady" matches both
     * names; matching is exact and case-sensitive.
     */
    private fun styleFlag(name: String): Boolean =
        context.getString(R.string.device_style_flags).split(',').map { it.trim() }.contains(name)

    // Screen flags, from the device.
    fun isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600

    fun isPad(): Boolean = isTablet()

    /**
     * A missing UiModeManager gives null, which is not TELEVISION, so the answer is false.
     */
    fun isTv(): Boolean = (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)
        ?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    fun isPhone(): Boolean = !isTablet() && !isTv()

    fun isFoldable(): Boolean = context.packageManager.hasSystemFeature(FEATURE_HINGE_ANGLE)

    fun isFoldScreen(): Boolean = isFoldable()

    /**
     * Kotlin's infix and binds tighter than ==, so the masked size class is what gets compared.
     */
    fun isSmallScreen(): Boolean =
        configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_SMALL

    /**
     * Size classes are ordered SMALL < NORMAL < LARGE < XLARGE, so >= LARGE counts both large and
     * xlarge screens.
     */
    fun isLargeScreen(): Boolean =
        configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun isDarkTheme(): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isNetworkAvailable(): Boolean = NetWorkUtils.isNetConnected(context)

    // Product-style flags, from the setting.
    fun isK1Device(): Boolean = styleFlag("isK1Device")

    fun isK2Device(): Boolean = styleFlag("isK2Device")

    fun isPermissionStyle(): Boolean = styleFlag("isPermissionStyle")

    fun isContentStyle(): Boolean = styleFlag("isContentStyle")

    fun isThanksStyle(): Boolean = styleFlag("isThanksStyle")

    fun isDetailStyle(): Boolean = styleFlag("isDetailStyle")

    fun isDisagreeStyle(): Boolean = styleFlag("isDisagreeStyle")

    fun isNewShortcutStyle(): Boolean = styleFlag("isNewShortcutStyle")

    fun isAllShortcutStyle(): Boolean = styleFlag("isAllShortcutStyle")

    fun isShortcutTabSkin(): Boolean = styleFlag("isShortcutTabSkin")

    fun isFavoritesTabSkin(): Boolean = styleFlag("isFavoritesTabSkin")

    fun isEngineMode(): Boolean = styleFlag("isEngineMode")

    fun isCompactMode(): Boolean = styleFlag("isCompactMode")

    fun isReducedMode(): Boolean = styleFlag("isReducedMode")

    fun isGridMode(): Boolean = styleFlag("isGridMode")

    fun isReady(): Boolean = styleFlag("isReady")

    fun canRefresh(): Boolean = styleFlag("canRefresh")

    fun useHomeTabStyle(): Boolean = styleFlag("useHomeTabStyle")

    fun shouldShowEmptyText(): Boolean = styleFlag("shouldShowEmptyText")

    fun isSubmitBlocked(): Boolean = styleFlag("isSubmitBlocked")

    fun isPlayIconEnabled(): Boolean = styleFlag("isPlayIconEnabled")

    fun isRichTextEnabled(): Boolean = styleFlag("isRichTextEnabled")
}
