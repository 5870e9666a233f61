/*
 * Reads an HTTP header block line by line until the blank line that ends it, charging every line
 * against one shared length budget.
 */
package net.jalvovia.headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

class HeadersReader(private val source: BufferedSource) {
    var remaining: Long = DEFAULT_BUFFER_SIZE.toLong()

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break

            addHeaderLenient(result, line)
        }
        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(remaining)
        // The budget shrinks by characters read, not counting the line break, so a later line that
        // has no break within what remains makes readUtf8LineStrict throw.
        remaining -= line.length
        return line
    }

    fun getSource() = source

    companion object {
        const val DEFAULT_BUFFER_SIZE: Int = 256 * 1024
    }
}
