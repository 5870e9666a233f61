/*
 * Turns a mime type string into a Selection through mimeTypeEquals, using the equal flag fixed at
 * construction.
 */
package com.hb.android.filemanager.repository

internal class MimeTypeEqualsTransform(private val equal: Boolean) : (String) -> FileRepository.Selection {
    override fun invoke(it: String): FileRepository.Selection {
        return FileRepository.Companion.MimeTypeSelections.mimeTypeEquals(equal, it)
    }
}
