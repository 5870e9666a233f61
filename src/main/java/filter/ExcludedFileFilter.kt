package filter

import java.io.File
import java.io.FileFilter

/**
 * Accepts the system folders a file browser leaves out (LOST.DIR holds the file system's
 * recovered fragments).
 */
object ExcludedFileFilter : FileFilter {
    private val names = setOf("LOST.DIR")

    /**
     * Matches on the exact name alone, case-sensitive, wherever the folder lies.
     */
    override fun accept(file: File): Boolean = file.name in names
}
