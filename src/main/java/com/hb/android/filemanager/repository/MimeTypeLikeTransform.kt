/*
 * Maps a mime type string to the CharSequence from mimeTypeLike, passing the equal flag fixed at
 * construction.
 */
package com.hb.android.filemanager.repository

internal class MimeTypeLikeTransform(private val equal: Boolean) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return FileRepository.Companion.MimeTypeSelections.mimeTypeLike(equal, it)
    }
}
