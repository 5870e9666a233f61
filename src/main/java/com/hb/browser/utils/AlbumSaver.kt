/*
 * Renders a drawable resource to a bitmap, inserts a MediaStore image row for it, then streams PNG
 * bytes into that row, removing the row if the write fails.
 */
package com.hb.browser.utils

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

object AlbumSaver {
    /**
     * Saves the drawable as a PNG into the shared Pictures album; true when written.
     */
    fun saveToAlbum(activity: Activity, @DrawableRes resId: Int): Boolean {
        // A missing resource returns false before any MediaStore row exists, so nothing needs
        // cleaning up.
        val bitmap = ContextCompat.getDrawable(activity, resId)?.toBitmap() ?: return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "img_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android Q; older versions insert the row without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val written = runCatching {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        }.getOrDefault(false)
        // A null stream, a false compress or any thrown error all end up as false here; deleting
        // the row keeps an empty image out of the album.
        if (!written) resolver.delete(uri, null, null)
        return written
    }
}
