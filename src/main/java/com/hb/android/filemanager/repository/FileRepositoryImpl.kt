/*
 * Answers file-browsing requests by building SQL selections with FileRepository helpers and
 * running them against the MediaStore files table through the ContentResolver. List queries all go
 * through queryFiles, which wraps the selection, runs the query and turns rows into FileItem
 * objects with readFiles. Count queries go through countFiles, which reads only the cursor's row
 * count. listFiles mixes two sources: it lists folders from disk and reads files from MediaStore,
 * and runs both at the same time on the IO dispatcher. listBuckets groups rows by bucket display
 * name, runs one extra query per bucket for its file count and total size, and sorts the buckets
 * by that size. Query failures are printed and give an empty or partial list, or zero, instead of
 * being thrown.
 */
package com.hb.android.filemanager.repository

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import com.hb.android.filemanager.helper.FileHelper
import model.FileItem
import model.FolderInfo
import model.StorageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import filter.ExcludedFileFilter
import filter.HiddenFileFilter
import filter.NotFilter
import java.io.File
import java.io.FileFilter
import java.util.Calendar

/**
 * Holds only the Context, which is used to reach the ContentResolver; no query state is kept
 * between calls.
 */
class FileRepositoryImpl(private val context: Context) : FileRepository {
    /**
     * Joins an optional type clause and an optional name clause into one Selection. For example,
     * Pdf with one name gives "(typeSql) AND extraSql", with the type arguments listed before the
     * name arguments.
     */
    override suspend fun queryFilesByType(
        type: FileRepository.DocumentType,
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        // Each helper here returns a nullable Selection, so typeSelection may be null and the name
        // filter is then the only condition.
        val typeSelection = when (type) {
            FileRepository.DocumentType.All -> FileRepository.documentSelection()
            FileRepository.DocumentType.Pdf, FileRepository.DocumentType.Word,
            FileRepository.DocumentType.Ppt, FileRepository.DocumentType.Excel -> {
                FileRepository.documentSelection(true, *type.mimeType)
            }

            FileRepository.DocumentType.Other -> FileRepository.otherSelection()
        }
        val extraSelection = FileRepository.extraSelection(*names)

        // When both parts are null, the selection is null and queryFiles runs with no WHERE clause
        // at all.
        val selection = if (typeSelection != null || extraSelection != null) {
            FileRepository.Selection(buildString {
                if (typeSelection != null) {
                    append("(")
                    append(typeSelection)
                    append(")")
                }
                if (extraSelection != null) {
                    // isNotEmpty checks the builder, so " AND " is added only when the type clause
                    // was already written.
                    if (isNotEmpty()) {
                        append(" AND ")
                    }
                    append(extraSelection)
                }
            }, typeSelection?.args.orEmpty() + extraSelection?.args.orEmpty())
        } else {
            null
        }
        return queryFiles(selection, sortOrder.toString())
    }

    /**
     * keyword goes into the names vararg with a null base selection; a null keyword counts all
     * files.
     */
    override suspend fun countFilesByName(keyword: String?): Int {
        return countFiles(null, *listOfNotNull(keyword).toTypedArray())
    }

    override suspend fun listFiles(
        file: File,
        isShowHiddenFiles: Boolean,
        onlyDir: Boolean
    ): List<FileItem> {
        // A missing path returns at once, so neither the disk nor MediaStore is touched.
        if (!file.exists()) return emptyList()

        return withContext(Dispatchers.IO) {
            // Starting the folder listing as a separate async job lets it overlap with the
            // MediaStore query below.
            val dirs = async {
                // The filter lists differ only by HiddenFileFilter: when hidden files are shown,
                // only ExcludedFileFilter is passed to NotFilter.
                val filter: FileFilter =
                    if (isShowHiddenFiles) NotFilter(NotFilter.Matcher.AnyOf(listOf(ExcludedFileFilter))) else NotFilter(NotFilter.Matcher.AnyOf(listOf(HiddenFileFilter, ExcludedFileFilter)))
                // Only folders come from disk; the files come from MediaStore below.
                FileHelper.listFilteredFiles(file, filter).filter { it.isDirectory }
            }
            val result = mutableListOf<FileItem>()
            // With onlyDir set, the method returns before the files job is created, so no
            // MediaStore query is made.
            if (onlyDir) {
                result.addAll(dirs.await().map { FileItem.fromFile(it, isShowHiddenFiles) })
                return@withContext result
            }
            val files = async {
                // The path is made relative to the external storage root, or "" if it lies outside
                // it. For example, /storage/emulated/0/DCIM/Camera gives "DCIM/Camera", which
                // becomes relative_path='DCIM/Camera/'.
                val relativePath =
                    file.relativeToOrNull(Environment.getExternalStorageDirectory())?.path ?: ""
                // Quotes are doubled so the path stays a single SQL string literal
                val selection = "relative_path='${relativePath.replace("'", "''")}/'"
                // A null sort order leaves the order of these file rows to the provider.
                queryFiles(FileRepository.Selection(selection), null)
            }

            // Folders are always placed before files in the returned list.
            result.addAll(dirs.await().map { FileItem.fromFile(it, isShowHiddenFiles) })
            result.addAll(files.await())
            return@withContext result
        }
    }

    override suspend fun queryFilesByKeyword(
        sortOrder: FileRepository.SortOrder,
        keyword: String
    ): List<FileItem> {
        // Both selections are joined with the infix and, so only unclassified rows whose fields
        // match the keyword are returned.
        val selection = FileRepository.unclassifiedSelection() and FileRepository.keywordSelection(keyword)
        return queryFiles(selection, sortOrder.toString())
    }

    override suspend fun countFilesByKeyword(keyword: String): Int {
        // The keyword is passed as the only name filter, on top of a null base selection.
        return countFiles(selection = null, keyword)
    }

    override suspend fun queryAllFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return queryFiles(
            FileRepository.mediaSelection(),
            sortOrder.toString()
        )
    }

    override suspend fun queryDownloadFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return queryFiles(
            FileRepository.filterByNames(FileRepository.basePathSelection(), "Download"),
            sortOrder.toString()
        )
    }

    /**
     * Counts back whole calendar days from now; Calendar.add moves across month and year
     * boundaries as needed.
     */
    override suspend fun queryRecentFiles(days: Int): List<FileItem> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.DAY_OF_MONTH, -days)
        // MediaStore date_modified is stored in seconds, so the millisecond cutoff is divided by
        // 1000. For example, 1,700,000,000,000 ms becomes 1,700,000,000.
        val start = calendar.timeInMillis / 1000
        val selection =
            FileRepository.Selection("date_modified >= '$start'") and FileRepository.basePathSelection()
        // Sorted newest first; no SortOrder value is used here.
        return queryFiles(selection, "date_modified DESC")
    }

    /**
     * Shared path for every list query. readFiles adds rows to result one at a time, so if an
     * exception occurs partway, the rows read before it are still returned.
     */
    override suspend fun queryFiles(selection: FileRepository.Selection?, sortOrder: String?): List<FileItem> {
        var cursor: Cursor? = null
        val result = ArrayList<FileItem>()
        try {
            // Each query wraps its selection through wrapSelection first, so the SQL and argument
            // array always come from the wrapped value.
            val wrapped = FileRepository.wrapSelection(selection)
            cursor = context.contentResolver.query(
                FileRepository.filesUri(),
                FileRepository.projection(),
                wrapped?.sql,
                wrapped?.args?.toTypedArray(),
                sortOrder
            )
            if (cursor != null) {
                readFiles(cursor, result)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            // The cursor is closed on every path, including a failed query or a failed row read.
            cursor?.close()
        }
        return result
    }

    /**
     * Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if the
     * projection lacks a column, and queryFiles catches that.
     */
    fun readFiles(cursor: Cursor, list: MutableList<FileItem>) {
        val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        val displayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val relativePathIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
        val dateModifiedIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val mimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idIndex)
            // A row is skipped if its data, relative path, display name, date or MIME type is
            // null.
            val data = (if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex))
                ?: continue
            val relativePath =
                (if (cursor.isNull(relativePathIndex)) null else cursor.getString(relativePathIndex))
                    ?: continue
            val displayName =
                (if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                    displayNameIndex
                )) ?: continue
            val dateModified =
                (if (cursor.isNull(dateModifiedIndex)) null else cursor.getLong(dateModifiedIndex))
                    ?: continue
            val mimeType =
                (if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(
                    mimeTypeIndex
                ))
                    ?: continue
            // Missing size and duration default to 0 instead of dropping the row.
            val size = if (cursor.isNull(sizeIndex)) 0L else cursor.getLong(sizeIndex)
            val duration =
                if (cursor.isNull(durationIndex)) 0L else cursor.getLong(durationIndex)
            // The item's content URI is the external files URI with the row id appended as the
            // last path segment.
            val uri = ContentUris.appendId(
                MediaStore.Files.getContentUri("external").buildUpon(), id
            ).build()
            list.add(
                FileItem(
                    id,
                    data,
                    relativePath,
                    displayName,
                    dateModified,
                    mimeType,
                    uri,
                    duration,
                    size,
                    false
                )
            )
        }
    }

    /**
     * Reads the file system of the external storage root synchronously. freeBytes uses
     * availableBytes, which is the space usable by apps rather than the raw free blocks.
     */
    override fun getStorageInfo(): StorageInfo {
        val root = Environment.getExternalStorageDirectory()
        val stat = StatFs(root.absolutePath)
        return StorageInfo(
            totalBytes = stat.totalBytes,
            freeBytes = stat.availableBytes
        )
    }

    override suspend fun queryAudioFiles(
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        // Audio rows are narrowed by the given names through filterByNames; an empty names array
        // passes through to that helper unchanged.
        val typeSelection = FileRepository.filterByNames(FileRepository.audioSelection(true), *names)

        return queryFiles(typeSelection, sortOrder.toString())
    }

    override suspend fun queryFilesByPathKeyword(
        sortOrder: FileRepository.SortOrder,
        keyword: String
    ): List<FileItem> {
        // Despite the method name, the base selection is the video selection, narrowed by
        // keywordSelection.
        val selection = FileRepository.videoSelection() and FileRepository.keywordSelection(keyword)
        return queryFiles(selection,sortOrder.toString())
    }

    override suspend fun countUnclassifiedFiles(keyword: String): Int {
        return countFiles(FileRepository.unclassifiedSelection(),keyword)
    }

    override suspend fun queryUnclassifiedFiles(
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        val selection = FileRepository.filterByNames(FileRepository.unclassifiedSelection(), *names)
        return queryFiles(selection, sortOrder.toString())
    }

    override suspend fun countDocumentFiles(keyword: String): Int {
        return countFiles(FileRepository.documentSelection(),keyword)
    }

    override suspend fun queryOtherFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return queryFiles(FileRepository.nonMediaSelection(),sortOrder.toString())
    }

    override suspend fun countOtherFiles(): Int {
        return countFiles(FileRepository.nonMediaSelection())
    }

    override suspend fun countVideoFiles(keyword: String): Int {
        return countFiles(FileRepository.videoSelection(true),keyword)
    }

    override suspend fun countAudioFiles(keyword: String): Int {
        return countFiles(FileRepository.audioSelection(true),keyword)
    }

    override suspend fun countImageFiles(): Int {
        return countFiles(FileRepository.imageSelection())
    }

    override suspend fun countApkFiles(): Int = countFiles(FileRepository.apkSelection())

    override suspend fun queryDocumentFiles(
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        val selection = FileRepository.filterByNames(FileRepository.documentSelection(), *names)
        return queryFiles(selection, sortOrder.toString())
    }

    override suspend fun countDownloadFiles(): Int {
        // The folder name is passed as a name filter on the base path selection. The other
        // fixed-folder counts below follow the same pattern with a different folder name.
        return countFiles(FileRepository.basePathSelection(),"Download")
    }

    override suspend fun queryVideoFiles(
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        val selection = FileRepository.filterByNames(FileRepository.videoSelection(), *names)
        return queryFiles(selection, sortOrder.toString())
    }

    override suspend fun queryImageFiles(
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        val selection = FileRepository.filterByNames(FileRepository.imageSelection(), *names)
        return queryFiles(selection, sortOrder.toString())
    }

    override suspend fun listBucketsAll(): List<FolderInfo> {
        return listBuckets(FileRepository.mediaSelection())
    }

    override suspend fun queryArchiveFiles(
        sortOrder: FileRepository.SortOrder,
        names: Array<String>
    ): List<FileItem> {
        val selection = FileRepository.filterByNames(FileRepository.archiveSelection(), *names)
        return queryFiles(selection, sortOrder.toString())
    }

    override suspend fun countArchiveFiles(keyword: String): Int {
        return countFiles(FileRepository.archiveSelection(),keyword)
    }

    override suspend fun listBucketsOther(): List<FolderInfo> {
        return listBuckets(FileRepository.unclassifiedSelection())
    }

    override suspend fun countTencentFiles(): Int {
        return countFiles(FileRepository.basePathSelection(),"Tencent")
    }

    override suspend fun queryDocumentFilesAll(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return queryFiles(FileRepository.documentSelection(),sortOrder.toString())
    }

    /**
     * filterByNames is applied before wrapSelection, so both list and count queries wrap their
     * selection the same way.
     */
    fun countFiles(selection: FileRepository.Selection?, vararg names: String): Int {
        var cursor: Cursor? = null
        var count = 0
        try {
            val wrapped = FileRepository.wrapSelection(FileRepository.filterByNames(selection, *names))
            // The projection is null because only the number of rows is needed, not their values.
            cursor = context.contentResolver.query(
                FileRepository.filesUri(),
                null,
                wrapped?.sql,
                wrapped?.args?.toTypedArray(),
                null
            )
            if (cursor != null) {
                // Stays 0 if the cursor is null or the query throws.
                count = cursor.count
            }
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            cursor?.close()
        }
        return count
    }

    override suspend fun countWeixinFiles(): Int {
        return countFiles(FileRepository.basePathSelection(),"WeiXin")
    }

    override suspend fun queryVideoFilesAll(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return queryFiles(FileRepository.videoSelection(true),sortOrder.toString())
    }


    /**
     * The returned cursor belongs to the caller, who must close it; listBuckets does this with
     * use. The lint suppression covers the unclosed cursor here.
     */
    @SuppressLint("Recycle")
    fun queryBucketSizes(selection: FileRepository.Selection?, bucket: String): Cursor? {
        return context.contentResolver.query(
            FileRepository.filesUri(),
            arrayOf(MediaStore.Files.FileColumns.SIZE),
            StringBuilder().apply {
                append("(")
                append(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                append("='")
                // Quotes are doubled so the name stays a single SQL string literal
                append(bucket.replace("'", "''"))
                append("'")
                append(") ")
                if (!selection.isNullOrBlank()) {
                    append(" AND ")
                    append("(")
                    append(selection)
                    append(")")
                }
            }.toString(), selection?.args?.toTypedArray(), null
        )
    }

    /**
     * Sorting by date_modified descending means the first row seen for each bucket is its newest
     * file, and that row becomes the bucket's cover item.
     */
    override fun listBuckets(selection: FileRepository.Selection?): List<FolderInfo> {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        )
        // Keyed by display name, so buckets with different ids but the same name are merged into
        // the first one seen.
        val folders = LinkedHashMap<String, FolderInfo>()
        var cursor: Cursor? = null
        try {
            val wrapped = FileRepository.wrapSelection(selection)
            cursor = context.contentResolver.query(
                FileRepository.filesUri(),
                projection,
                wrapped?.sql,
                wrapped?.args?.toTypedArray(),
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} desc"
            )
            if (cursor != null) {
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val displayNameIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val relativePathIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
                val dateModifiedIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val mimeTypeIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val durationIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                val bucketIdIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                val bucketDisplayNameIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    // The bucket id is read as an Int; rows without a bucket id or bucket name are
                    // skipped.
                    val bucketId =
                        (if (cursor.isNull(bucketIdIndex)) null else cursor.getInt(bucketIdIndex))
                            ?: continue
                    val bucketName =
                        (if (cursor.isNull(bucketDisplayNameIndex)) null else cursor.getString(
                            bucketDisplayNameIndex
                        )) ?: continue
                    // Only the first row per bucket is used; later rows of that bucket are skipped
                    // before their other fields are read.
                    if (folders.containsKey(bucketName)) {
                        continue
                    }
                    // Buckets whose names start with a dot are left out of the list.
                    if ((bucketName.startsWith("."))) {
                        continue
                    }
                    val data = (if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex))
                        ?: continue
                    val relativePath =
                        (if (cursor.isNull(relativePathIndex)) null else cursor.getString(
                            relativePathIndex
                        )) ?: continue
                    val displayName =
                        (if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                            displayNameIndex
                        )) ?: continue
                    val dateModified =
                        (if (cursor.isNull(dateModifiedIndex)) null else cursor.getLong(
                            dateModifiedIndex
                        ))
                            ?: continue
                    val mimeType =
                        (if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(
                            mimeTypeIndex
                        ))
                            ?: continue
                    val size = if (cursor.isNull(sizeIndex)) 0L else cursor.getLong(sizeIndex)
                    val duration =
                        if (cursor.isNull(durationIndex)) 0L else cursor.getLong(durationIndex)
                    // This URI is built from filesUri(), while readFiles builds its URI from the
                    // "external" files URI.
                    val uri = ContentUris.withAppendedId(FileRepository.filesUri(), id)

                    // One extra query per new bucket gives its row count and summed size. The
                    // wrapped selection is passed so its arguments match its placeholders.
                    var count = 0
                    var total = 0L
                    try {
                        queryBucketSizes(wrapped, bucketName)?.use {
                            count = it.count
                            val index = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                            while (it.moveToNext()) {
                                // Null sizes add 0. For example, rows of 100, null and 50 bytes
                                // give count 3 and total 150.
                                total += if (it.isNull(index)) 0 else it.getLong(index)
                            }
                        }
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                    folders[bucketName] = FolderInfo(
                        bucketId, bucketName, total, count,
                        FileItem(id, data, relativePath, displayName, dateModified, mimeType, uri, duration, size, false)
                    )
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            cursor?.close()
        }
        val bucketList = mutableListOf<FolderInfo>()
        bucketList.addAll(folders.values)
        // sortedWith is stable, so buckets of equal total size keep their newest-first order.
        return bucketList.sortedWith(DescendingComparator())
    }
    /**
     * Orders buckets by total size from largest to smallest.
     */
    private class DescendingComparator : Comparator<FolderInfo> {
        override fun compare(first: FolderInfo, second: FolderInfo): Int {
            // The arguments are swapped to reverse the order. For example, sizes 10, 30 and 20
            // sort to 30, 20, 10.
            return compareValues(second.totalSize, first.totalSize)
        }
    }
}
