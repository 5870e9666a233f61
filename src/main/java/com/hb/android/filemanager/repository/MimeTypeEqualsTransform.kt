package com.hb.android.filemanager.repository

/**
 * Function object mapping one MIME type to a selection clause; equal picks matching or excluding.
 */
internal class MimeTypeEqualsTransform(private val equal: Boolean) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return FileRepository.Companion.MimeTypeSelections.mimeTypeEquals(equal, it)
    }
}
