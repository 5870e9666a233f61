package com.hb.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Icons are stored as Base64 text of a PNG: encodeBitmap writes one, loadBitmap reads it back.
 */
object BitmapUtils {

    fun encodeBitmap(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Null when the text is not Base64 of an image.
     */
    fun loadBitmap(encoded: String): Bitmap? = try {
        val bytes = Base64.decode(encoded, Base64.NO_WRAP)
        // Returns null for bytes that are not an image; Base64.decode throws
        // IllegalArgumentException on text that is not Base64.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
