/*
 * Classifies files and content URIs by the MIME type that Android's MimeTypeMap derives from their
 * extension, and lists or counts directory contents. Each is* predicate takes a type string, or
 * gets one from getMimeType or getMimeTypeFromUri, then matches it against MimeTypeFilter
 * patterns. The listing helpers walk the tree depth-first. otherFileFilter supplies a filter built
 * from the category objects.
 */
package com.hb.android.filemanager.helper

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.MimeTypeFilter
import filter.ApkCategory
import filter.AudioCategory
import filter.CategoryFileFilter
import filter.DocumentCategory
import filter.FileCountFilter
import filter.ImageCategory
import filter.VideoCategory
import java.io.File
import java.io.FileFilter

object FileHelper {

    fun getFileExtension(file: File): String {
        return MimeTypeMap.getFileExtensionFromUrl(file.toString())
    }

    /**
     * The extension is lowercased before lookup so "PHOTO.JPG" resolves like "photo.jpg"; an
     * unknown extension gives an empty string instead of null.
     */
    fun getMimeTypeFromUri(uri: Uri): String {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(
                uri.toString()
            ).lowercase()
        ) ?: ""
    }

    fun getMimeType(file: File): String {
        // Directories get an empty type rather than one looked up from a dotted folder name.
        if (file.isDirectory) return ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file).lowercase())
            ?: ""
    }

    fun isImageUri(uri: Uri): Boolean {
        return isImage(getMimeTypeFromUri(uri))
    }

    fun isImageFile(file: File): Boolean {
        return isImage(getMimeType(file))
    }

    fun isImage(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "image/*")
    }

    fun isVideoUri(uri: Uri): Boolean {
        return isVideo(getMimeTypeFromUri(uri))
    }

    fun isVideoFile(file: File): Boolean {
        return isVideo(getMimeType(file))
    }

    fun isVideo(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "video/*")
    }

    fun isImageOrVideoUri(uri: Uri): Boolean {
        val mimeType = FileHelper.getMimeTypeFromUri(uri)
        // The array overload returns the first matching pattern or null, so a non-null result
        // means image or video.
        return MimeTypeFilter.matches(mimeType, arrayOf("image/*", "video/*")) != null
    }

    fun isAudio(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "audio/*")
    }

    fun isApk(mimeType: String): Boolean {
        return MimeTypeFilter.matches(mimeType, "application/vnd.android.package-archive")
    }

    fun isDocument(mimeType: String): Boolean {
        // Only these exact types count: Word, PDF, PowerPoint, plain text and Excel, in both
        // legacy and Open XML forms.
        return MimeTypeFilter.matches(
            mimeType,
            arrayOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        ) != null
    }


    /**
     * The filter also applies to subdirectories, so a folder it rejects is neither returned nor
     * descended into. Results come in pre-order, with each directory followed by its contents.
     */
    fun listFilteredFiles(dir: File, filter: FileFilter, needAll: Boolean = false): List<File> {
        val ret = ArrayList<File>()
        if (!dir.exists()) {
            return ret
        }
        val files = dir.listFiles(filter)
        // File.listFiles returns null when the path is not a directory or cannot be read, so both
        // cases give an empty list.
        if (files.isNullOrEmpty()) {
            return ret
        }
        for (file in files) {
            ret.add(file)
            if (file.isDirectory && needAll) {
                // 递归子文件夹
                ret.addAll(listFilteredFiles(file, filter, true))
            }
        }
        return ret
    }

    fun countFiles(dir: File, needAll: Boolean): Int {
        if (dir.isFile) return 0
        if (!dir.exists()) return 0
        // Neither branch recurses: needAll only picks between counting every direct child and
        // counting those FileCountFilter accepts.
        if (needAll) {
            return dir.listFiles()?.size ?: 0
        }
        return dir.listFiles(FileCountFilter)?.size ?: 0
    }

    fun listFiles(dir: File, needAll: Boolean = false): List<File> {
        val ret = ArrayList<File>()
        if (!dir.exists()) {
            return ret
        }
        // Unlike listFilteredFiles, every entry is kept, directories included.
        val files = dir.listFiles()
        if (files.isNullOrEmpty()) {
            return ret
        }
        for (file in files) {
            ret.add(file)
            if (file.isDirectory && needAll) {
                // 递归子文件夹
                ret.addAll(listFiles(file, true))
            }
        }
        return ret
    }

    /**
     * Built once on first access and then shared, in Exclude mode over the apk, document, image,
     * video and audio categories.
     */
    val otherFileFilter by lazy {
        CategoryFileFilter(
            CategoryFileFilter.Mode.Exclude(
                listOf(
                    ApkCategory,
                    DocumentCategory,
                    ImageCategory,
                    VideoCategory,
                    AudioCategory
                )
            )
        )
    }
}
