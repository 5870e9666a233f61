package com.hb.android.filemanager.repository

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

    /**
     * Each type lists its MIME types; All holds every document type and is documentSelection's
     * default.
     */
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
        /**
         * Newest modified first.
         */
        DateDesc("${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC");

        /**
         * toString gives the SQL, so a SortOrder serves wherever the sort clause is written as
         * text.
         */
        override fun toString(): String = sql
    }

    /**
     * A null selection reads all rows; a null sortOrder leaves the order to the provider.
     */
    suspend fun queryFiles(selection: Selection?, sortOrder: String?): List<FileItem>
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
    suspend fun countApkFiles(): Int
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
    fun listBuckets(selection: Selection?): List<FolderInfo>
    suspend fun listBucketsAll(): List<FolderInfo>
    suspend fun listBucketsOther(): List<FolderInfo>

    /** The folders of dir from disk, then (unless onlyDir) its files from MediaStore. */
    suspend fun listFiles(file: File, isShowHiddenFiles: Boolean, onlyDir: Boolean): List<FileItem>

    fun getStorageInfo(): StorageInfo

    /**
     * A WHERE clause of the Files table with its '?' arguments, in order. It reads as its SQL, so
     * it also serves where a clause is written as text.
     */
    class Selection(val sql: String, val args: List<String> = emptyList()) : CharSequence by sql {
        /** Both clauses, each bracketed; a null other leaves this one. */
        infix fun and(other: Selection?): Selection =
            if (other == null) this else Selection("($sql) AND (${other.sql})", args + other.args)

        /**
         * Delegating CharSequence to sql lets isNullOrBlank test the SQL text; after and, this
         * clause's args come first, matching the '?' order.
         */
        override fun toString(): String = sql
    }

    /** Selection builders for the Files table; their values travel as arguments. */
    companion object {
        /**
         * The external volume's Files table, which holds every kind of file.
         */
        fun filesUri(): Uri = MediaStore.Files.getContentUri("external")

        /**
         * RELATIVE_PATH exists only from API 29.
         */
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
        fun wrapSelection(selection: Selection?): Selection? =
            if (selection.isNullOrBlank()) null else Selection("($selection)", selection.args)

        /** The selection limited to paths holding one of the folder names; blank names are skipped. */
        fun filterByNames(selection: Selection?, vararg names: String): Selection? {
            // With no usable names the selection is returned unchanged.
            val extra = extraSelection(*names) ?: return selection
            return if (selection.isNullOrBlank()) extra else selection and extra
        }

        /** Paths holding one of the folder names (e.g. "WeiXin" or "DCIM/Camera"), or null. */
        fun extraSelection(vararg names: String): Selection? {
            // "DCIM/Camera" gives the pattern "%/DCIM/Camera/%", which matches files in that
            // folder and its subfolders but not "DCIM/CameraRoll"; a % or _ inside a name still
            // acts as a wildcard.
            val likes = names.filter { it.isNotBlank() }.map {
                Selection("${MediaStore.Files.FileColumns.DATA} LIKE ?", listOf("%/$it/%"))
            }
            // Joined by OR inside one pair of brackets, so an AND around it binds to the whole
            // group.
            return if (likes.isEmpty()) null else join(likes, " OR ", "(", ")")
        }

        /**
         * A substring match on the display name; SQLite's LIKE ignores ASCII case.
         */
        fun keywordSelection(keyword: String): Selection =
            Selection("${MediaStore.Files.FileColumns.DISPLAY_NAME} LIKE ?", listOf("%$keyword%"))

        /** Files under the external storage folder. */
        fun basePathSelection(): Selection = Selection(
            "${MediaStore.Files.FileColumns.DATA} LIKE ?",
            listOf("${Environment.getExternalStorageDirectory().absolutePath}/%")
        )

        /**
         * With equal false this becomes NOT LIKE; a row whose MIME type is NULL matches neither
         * form.
         */
        fun imageSelection(equal: Boolean = true): Selection =
            MimeTypeSelections.mimeTypeLike(equal, "image/%")

        fun videoSelection(equal: Boolean = true): Selection =
            MimeTypeSelections.mimeTypeLike(equal, "video/%")

        fun audioSelection(equal: Boolean = true): Selection =
            MimeTypeSelections.mimeTypeLike(equal, "audio/%")

        /** Documents of the given MIME types, all document types when none is given. */
        fun documentSelection(equal: Boolean = true, vararg mimeTypes: String): Selection =
            join(mimeTypes.ifEmpty { DocumentType.All.mimeType }.map(MimeTypeEqualsTransform(equal)), if (equal) " OR " else " AND ")

        /**
         * With equal false, documentSelection and this join with AND, so a row must differ from
         * every type rather than from any one.
         */
        fun archiveSelection(equal: Boolean = true): Selection =
            join(ARCHIVES.map(MimeTypeEqualsTransform(equal)), if (equal) " OR " else " AND ")

        /**
         * One exact match, so false gives MIME_TYPE != the apk type.
         */
        fun apkSelection(equal: Boolean = true): Selection =
            MimeTypeSelections.mimeTypeEquals(equal, MimeTypes.MIME_APK)

        /** Images and videos. */
        fun mediaSelection(): Selection = join(listOf(imageSelection(), videoSelection()), " OR ", bracket = true)

        /** Neither image, video nor audio. */
        fun nonMediaSelection(): Selection =
            join(listOf(imageSelection(false), videoSelection(false), audioSelection(false)), " AND ", bracket = true)

        /** Files in none of the categories (media, documents, archives, apks). */
        fun unclassifiedSelection(): Selection =
            join(listOf(nonMediaSelection(), documentSelection(false), archiveSelection(false), apkSelection(false)), " AND ", bracket = true)

        /** The documents of DocumentType.Other. */
        fun otherSelection(): Selection = documentSelection(true, *DocumentType.Other.mimeType)

        /**
         * The archive MIME types that archiveSelection matches.
         */
        private val ARCHIVES = arrayOf(MimeTypes.MIME_ZIP, MimeTypes.MIME_RAR, MimeTypes.MIME_7Z, MimeTypes.MIME_GZIP)

        /** The parts joined by separator, each bracketed if asked, their arguments in the same order. */
        private fun join(
            parts: List<Selection>, separator: String, prefix: String = "", postfix: String = "", bracket: Boolean = false
        ): Selection = Selection(
            parts.joinToString(separator, prefix, postfix) { if (bracket) "($it)" else it },
            parts.flatMap { it.args }
        )

        /**
         * The MIME value always travels as an argument, never inside the SQL.
         */
        object MimeTypeSelections {
            fun mimeTypeEquals(equal: Boolean, mime: String): Selection =
                Selection("${MediaStore.Files.FileColumns.MIME_TYPE} ${if (equal) "=" else "!="} ?", listOf(mime))

            // mime may hold LIKE wildcards, as in "image/%".
            fun mimeTypeLike(equal: Boolean, mime: String): Selection =
                Selection("${MediaStore.Files.FileColumns.MIME_TYPE} ${if (equal) "LIKE" else "NOT LIKE"} ?", listOf(mime))
        }
    }
}
