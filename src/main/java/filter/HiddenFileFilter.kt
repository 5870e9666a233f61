package filter

import java.io.File
import java.io.FileFilter

/**
 * Accepts hidden files and folders (names starting with a dot).
 */
object HiddenFileFilter : FileFilter {
    /**
     * Either test alone is enough to count a file as hidden.
     */
    override fun accept(file: File): Boolean = file.isHidden || file.name.startsWith(".")
}
