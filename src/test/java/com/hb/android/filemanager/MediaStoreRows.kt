/*
 * Backs the media content authority in Robolectric with an in-memory SQLite files table, so the
 * repository's selections, arguments and sort orders run as SQL. Tests call register() and then
 * chain add() calls, each inserting a row whose columns are derived from one relative path. The
 * provider's insert, update and delete do nothing.
 */
package com.hb.android.filemanager

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import org.robolectric.Robolectric
import java.io.File

/**
 * The media authority for tests: a Files table in memory, answering the raw selections the
 * repository sends. add() makes a row for a file under external storage.
 */
class MediaStoreRows : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    /**
     * Row ids start at 1 and rise by one with each add.
     */
    private var nextId = 1L

    override fun onCreate(): Boolean {
        // A null path gives a database held only in memory, which lasts only as long as this
        // provider.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, relative_path TEXT, " +
                    "_display_name TEXT, date_modified INTEGER, mime_type TEXT, _size INTEGER, " +
                    "duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT)"
        )
        return true
    }

    /**
     * Returns the provider itself so that calls can be chained.
     */
    fun add(relativePath: String, mimeType: String, size: Long = 10, modified: Long = 1000): MediaStoreRows {
        val file = File(Environment.getExternalStorageDirectory(), relativePath)
        val folder = file.parentFile!!
        db.insert("files", null, ContentValues().apply {
            put("_id", nextId++)
            put("_data", file.absolutePath)
            // For "DCIM/a.jpg" this stores "DCIM/"; a path with no slash stores just "/".
            put("relative_path", relativePath.substringBeforeLast('/', "") + "/")
            put("_display_name", file.name)
            put("date_modified", modified)
            put("mime_type", mimeType)
            put("_size", size)
            put("duration", 0)
            // Files in the same folder share bucket_id, the hash of that folder's absolute path,
            // and the repository groups buckets by it.
            put("bucket_id", folder.absolutePath.hashCode())
            put("bucket_display_name", folder.name)
        })
        return this
    }

    /**
     * The uri is ignored, so every query reads the one files table.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, args, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int = 0

    companion object {
        /**
         * Registers an instance under the authority "media", which is where the repository's
         * queries arrive.
         */
        fun register(): MediaStoreRows = Robolectric.setupContentProvider(MediaStoreRows::class.java, "media")
    }
}
