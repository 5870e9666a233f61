/*
 * Reads a packaged asset file, either whole as bytes or just its first line; only the byte reader
 * catches IOException, returning an empty array.
 */
package app.browser

import android.content.Context
import java.io.IOException

fun readAssetBytes(context: Context, fileName: String): ByteArray = try {
    val inputStream = context.assets.open(fileName)
    val buffer = inputStream.readBytes()
    inputStream.close()
    buffer
} catch (e: IOException) {
    e.printStackTrace()
    ByteArray(0)
}

/**
 * An IOException from opening or reading reaches the caller, and use closes the reader.
 */
fun readAssetFirstLine(context: Context, fileName: String): String {
    return context.assets.open(fileName).bufferedReader().use {
        it.readLine()
    }
}
