package filter

import java.io.File
import java.io.FileFilter

/**
 * Accepts the children a folder's item count includes: all but hidden ones.
 */
object FileCountFilter : FileFilter {
    /**
     * Uses HiddenFileFilter directly, so the count and the hidden check never disagree.
     */
    override fun accept(file: File): Boolean = !HiddenFileFilter.accept(file)
}
