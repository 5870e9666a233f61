/*
 * Formats a byte count as a two-decimal size string in 1024-based units.
 */
package com.hb.android.filemanager.helper

private const val BYTES_PER_KB: Long = 1024
private const val BYTES_PER_MB: Long = 1024 * 1024
private const val BYTES_PER_GB: Long = 1024 * 1024 * 1024

fun formatSize(size: Long): String {
    var sizeStr = ""
    // Anything under 1 MB is shown in K, even below 1 KB: 512 gives "0.50K", 1536 gives "1.50K",
    // 1572864 gives "1.50M".
    when {
        size >= BYTES_PER_GB -> {
            sizeStr = String.format("%.2fG", size / BYTES_PER_GB.toFloat())
        }
        size >= BYTES_PER_MB -> {
            sizeStr = String.format("%.2fM", size / BYTES_PER_MB.toFloat())
        }
        else -> {
            sizeStr = String.format("%.2fK", size / BYTES_PER_KB.toFloat())
        }
    }
    return sizeStr
}

object FileSizeUtils {
    /**
     * The fully qualified name is required, because a bare formatSize here would call this method
     * itself.
     */
    fun formatSize(size: Long): String = com.hb.android.filemanager.helper.formatSize(size)
}
