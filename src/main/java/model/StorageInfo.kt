package model

/**
 * Size of external storage and the bytes still available to the app.
 */
data class StorageInfo(val totalBytes: Long, val freeBytes: Long)
