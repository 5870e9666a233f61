package filter

import java.io.File
import java.io.FileFilter

/**
 * Accepts the files the matcher does not match.
 */
class NotFilter(private val matcher: Matcher) : FileFilter {
    /**
     * With AnyOf, accepts only the files that no filter accepts. An empty AnyOf matches nothing,
     * so every file passes.
     */
    override fun accept(file: File): Boolean = !matcher.matches(file)

    sealed interface Matcher {
        fun matches(file: File): Boolean

        /** Matches a file that any of the filters accepts. */
        class AnyOf(private val filters: List<FileFilter>) : Matcher {
            override fun matches(file: File): Boolean = filters.any { it.accept(file) }
        }
    }
}
