/*
 * Maps the app's packaging channel and the device maker to short channel codes. The packaging
 * channel comes from the vasdolly reader, and the maker code comes from Build.MANUFACTURER.
 */
package com.hb.browser.utils

import android.content.Context
import android.os.Build
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelInfo {
    const val CHANNEL_OPPO = "001"
    const val CHANNEL_VIVO = "002"
    const val CHANNEL_XIAOMI = "003"
    const val CHANNEL_HUAWEI = "004"
    const val CHANNEL_UNKNOWN = "000"

    /**
     * Reads the packaging channel, falling back to the Xiaomi channel when none is set.
     */
    fun readChannel(context: Context): String {
        // A null or blank result falls back to the Xiaomi code, so isXiaomiChannel is also true
        // for builds with no channel written.
        return ChannelReaderUtil.getChannel(context) ?.takeIf { it.isNotBlank() } ?: CHANNEL_XIAOMI
    }

    fun getManufacturerChannel(): String {
        val manufacturer = Build.MANUFACTURER
        // Case-insensitive substring checks, tried in order; for example, a maker string "HUAWEI"
        // gives "004", and anything unmatched gives "000".
        return when {
            manufacturer.contains("huawei", true) -> CHANNEL_HUAWEI
            manufacturer.contains("vivo", true) -> CHANNEL_VIVO
            manufacturer.contains("oppo", true) -> CHANNEL_OPPO
            manufacturer.contains("xiaomi", true) -> CHANNEL_XIAOMI
            else -> CHANNEL_UNKNOWN
        }
    }

    fun isXiaomiChannel(context: Context): Boolean = readChannel(context) == CHANNEL_XIAOMI
}
