package com.hb.android.filemanager.repository

import android.database.DatabaseUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.hb.android.filemanager.helper.MimeTypes
import model.FileItem
import model.FolderInfo
import model.StorageInfo
import java.io.File

/**
 * The device's files: MediaStore's Files table by category, folder (bucket) or name, the disk by
 * folder, and the storage totals. Queries fail soft: an error gives an empty list or 0.
 */
interface FileRepository {

    enum class DocumentType(val mimeType: Array<String>) {
        All(arrayOf(MimeTypes.MIME_PDF, MimeTypes.MIME_DOC, MimeTypes.MIME_DOCX, MimeTypes.MIME_PPT, MimeTypes.MIME_PPTX, MimeTypes.MIME_XLS, MimeTypes.MIME_XLSX, MimeTypes.MIME_PLAIN_TEXT)),
        Pdf(arrayOf(MimeTypes.MIME_PDF)),
        Word(arrayOf(MimeTypes.MIME_DOC, MimeTypes.MIME_DOCX)),
        Ppt(arrayOf(MimeTypes.MIME_PPT, MimeTypes.MIME_PPTX)),
        Excel(arrayOf(MimeTypes.MIME_XLS, MimeTypes.MIME_XLSX)),
        Other(arrayOf(MimeTypes.MIME_PLAIN_TEXT)),
    }

    /** An ORDER BY clause of the Files table; toString gives the SQL. */
    enum class SortOrder(private val sql: String) {
        DateDesc("${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC");

        override fun toString(): String = sql
    }

    suspend fun queryFiles(selection: String?, sortOrder: String?): List<FileItem>
    suspend fun queryAllFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun queryRecentFiles(days: Int): List<FileItem>
    suspend fun queryFilesByType(type: DocumentType, sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryDocumentFiles(sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryDocumentFilesAll(sortOrder: SortOrder): List<FileItem>
    suspend fun queryImageFiles(sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryVideoFiles(sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryVideoFilesAll(sortOrder: SortOrder): List<FileItem>
    suspend fun queryAudioFiles(sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryArchiveFiles(sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryDownloadFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun queryOtherFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun queryUnclassifiedFiles(sortOrder: SortOrder, names: Array<String>): List<FileItem>
    suspend fun queryFilesByKeyword(sortOrder: SortOrder, keyword: String): List<FileItem>
    suspend fun queryFilesByPathKeyword(sortOrder: SortOrder, keyword: String): List<FileItem>

    /** The count methods' keyword is a folder name the files' path must hold; "" counts all. */
    suspend fun countImageFiles(): Int
    suspend fun countVideoFiles(keyword: String = ""): Int
    suspend fun countAudioFiles(keyword: String = ""): Int
    suspend fun countDocumentFiles(keyword: String = ""): Int
    suspend fun countArchiveFiles(keyword: String = ""): Int
    suspend fun countUnclassifiedFiles(keyword: String = ""): Int
    suspend fun countOtherFiles(): Int
    suspend fun countDownloadFiles(): Int
    suspend fun countWeixinFiles(): Int
    suspend fun countTencentFiles(): Int
    suspend fun countFilesByName(keyword: String?): Int
    suspend fun countFilesByKeyword(keyword: String): Int

    /** Media folders of the rows the selection picks, largest first. */
    fun listBuckets(selection: String?): List<FolderInfo>
    suspend fun listBucketsAll(): List<FolderInfo>
    suspend fun listBucketsOther(): List<FolderInfo>

    /** The folders of dir from disk, then (unless onlyDir) its files from MediaStore. */
    suspend fun listFiles(file: File, isShowHiddenFiles: Boolean, onlyDir: Boolean): List<FileItem>

    fun getStorageInfo(): StorageInfo

    /**
     * Selection builders for the Files table. Values are written into the SQL as escaped string
     * literals, since the selections travel as strings.
     */
    companion object {
        fun filesUri(): Uri = MediaStore.Files.getContentUri("external")

        fun projection(): Array<String> = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION
        )

        /** Brackets a selection so it can be joined with others; blank gives null (all rows). */
        fun wrapSelection(selection: String?): String? =
            if (selection.isNullOrBlank()) null else "($selection)"

        /** The selection limited to paths holding one of the folder names; blank names are skipped. */
        fun filterByNames(selection: String?, vararg names: String): String? {
            val extra = extraSelection(*names) ?: return selection
            return if (selection.isNullOrBlank()) extra else "($selection) AND $extra"
        }

        /** Paths holding one of the folder names (e.g. "WeiXin" or "DCIM/Camera"), or null. */
        fun extraSelection(vararg names: String): String? {
            val likes = names.filter { it.isNotBlank() }.map {
                "${MediaStore.Files.FileColumns.DATA} LIKE ${literal("%/$it/%")}"
            }
            return if (likes.isEmpty()) null else likes.joinToString(" OR ", "(", ")")
        }

        fun keywordSelection(keyword: String): String =
            "${MediaStore.Files.FileColumns.DISPLAY_NAME} LIKE ${literal("%$keyword%")}"

        /** Files under the external storage folder. */
        fun basePathSelection(): String =
            "${MediaStore.Files.FileColumns.DATA} LIKE ${literal("${Environment.getExternalStorageDirectory().absolutePath}/%")}"

        fun imageSelection(equal: Boolean = true): String =
            MimeTypeSelections.mimeTypeLike(equal, "image/%").toString()

        fun videoSelection(equal: Boolean = true): String =
            MimeTypeSelections.mimeTypeLike(equal, "video/%").toString()

        fun audioSelection(equal: Boolean = true): String =
            MimeTypeSelections.mimeTypeLike(equal, "audio/%").toString()

        /** Documents of the given MIME types, all document types when none is given. */
        fun documentSelection(equal: Boolean = true, vararg mimeTypes: String): String =
            mimeTypes.ifEmpty { DocumentType.All.mimeType }
                .joinToString(if (equal) " OR " else " AND ", transform = MimeTypeEqualsTransform(equal))

        fun archiveSelection(equal: Boolean = true): String =
            ARCHIVES.joinToString(if (equal) " OR " else " AND ", transform = MimeTypeEqualsTransform(equal))

        fun apkSelection(equal: Boolean = true): String =
            MimeTypeSelections.mimeTypeEquals(equal, MimeTypes.MIME_APK).toString()

        /** Images and videos. */
        fun mediaSelection(): String = "(${imageSelection()}) OR (${videoSelection()})"

        /** Neither image, video nor audio. */
        fun nonMediaSelection(): String =
            "(${imageSelection(false)}) AND (${videoSelection(false)}) AND (${audioSelection(false)})"

        /** Files in none of the categories (media, documents, archives, apks). */
        fun unclassifiedSelection(): String =
            "${nonMediaSelection()} AND (${documentSelection(false)}) AND (${archiveSelection(false)}) AND (${apkSelection(false)})"

        /** The documents of DocumentType.Other. */
        fun otherSelection(): String = documentSelection(true, *DocumentType.Other.mimeType)

        private val ARCHIVES = arrayOf(MimeTypes.MIME_ZIP, MimeTypes.MIME_RAR, MimeTypes.MIME_7Z, MimeTypes.MIME_GZIP)

        private fun literal(value: String): String = DatabaseUtils.sqlEscapeString(value)

        object MimeTypeSelections {
            fun mimeTypeEquals(equal: Boolean, mime: String): CharSequence =
                "${MediaStore.Files.FileColumns.MIME_TYPE} ${if (equal) "=" else "!="} ${literal(mime)}"

            fun mimeTypeLike(equal: Boolean, mime: String): CharSequence =
                "${MediaStore.Files.FileColumns.MIME_TYPE} ${if (equal) "LIKE" else "NOT LIKE"} ${literal(mime)}"
        }
    }
}
