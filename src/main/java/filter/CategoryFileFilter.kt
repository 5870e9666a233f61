package filter

import com.hb.android.filemanager.helper.FileHelper
import java.io.File
import java.io.FileFilter

/**
 * A kind of file, told by the MIME type of its extension.
 */
sealed interface Category {
    fun contains(mimeType: String): Boolean
}

/**
 * Each category defers to FileHelper's check of the MIME type.
 */
object ApkCategory : Category {
    override fun contains(mimeType: String) = FileHelper.isApk(mimeType)
}

object DocumentCategory : Category {
    override fun contains(mimeType: String) = FileHelper.isDocument(mimeType)
}

object ImageCategory : Category {
    override fun contains(mimeType: String) = FileHelper.isImage(mimeType)
}

object VideoCategory : Category {
    override fun contains(mimeType: String) = FileHelper.isVideo(mimeType)
}

object AudioCategory : Category {
    override fun contains(mimeType: String) = FileHelper.isAudio(mimeType)
}

/**
 * Accepts files (not folders) by category: with Exclude, those in none of the given categories.
 */
class CategoryFileFilter(private val mode: Mode) : FileFilter {
    override fun accept(file: File): Boolean {
        // Folders are rejected in every mode.
        if (file.isDirectory) return false
        val mimeType = FileHelper.getMimeType(file)
        // The when covers the sealed Mode exhaustively, so a new mode won't compile until it is
        // handled here.
        return when (mode) {
            is Mode.Exclude -> mode.categories.none { it.contains(mimeType) }
        }
    }

    /**
     * Exclude with an empty list accepts every file.
     */
    sealed interface Mode {
        class Exclude(val categories: List<Category>) : Mode
    }
}
