/*
 * Tests FileRepositoryImpl's MediaStore queries and its disk listing against MediaStoreRows, an
 * in-memory provider registered under the media authority before each test. Every query therefore
 * runs as plain SQL over rows the test adds. Category and keyword results are compared as sets of
 * names, and bucket listings by their order and summed sizes. Storage totals are checked against
 * block counts registered with ShadowStatFs.
 */
package com.hb.android.filemanager

import android.os.Environment
import com.hb.android.filemanager.repository.FileRepository
import com.hb.android.filemanager.repository.FileRepository.DocumentType
import com.hb.android.filemanager.repository.FileRepository.SortOrder
import com.hb.android.filemanager.repository.FileRepositoryImpl
import kotlinx.coroutines.runBlocking
import model.FileItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

// The plain Application: these tests need no Koin graph.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FileRepositoryImplTest {
    /**
     * Replaced in setUp, so each test starts from a newly registered provider with an empty table.
     */
    private lateinit var rows: MediaStoreRows
    private val repository = FileRepositoryImpl(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        rows = MediaStoreRows.register()
    }

    /**
     * Compares as a set, so the sort order the repository applies plays no part in these checks.
     */
    private fun List<FileItem>.names() = map { it.name }.toSet()

    @Test
    fun eachCategoryQueryReturnsOnlyItsKind() = runBlocking {
        // Adds one row per category, a 7z archive, and two octet-stream files: one under a deep
        // folder path and one whose name holds a quote and a percent sign. Each query can then be
        // shown to return only its own kind.
        rows.add("DCIM/a.jpg", "image/jpeg").add("Movies/b.mp4", "video/mp4")
            .add("Music/c.mp3", "audio/mpeg").add("Documents/d.pdf", "application/pdf")
            .add("Documents/e.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
            .add("Documents/f.ppt", "application/vnd.ms-powerpoint")
            .add("Documents/g.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
            .add("Documents/h.txt", "text/plain").add("Download/i.zip", "application/zip")
            .add("Download/j.apk", "application/vnd.android.package-archive")
            .add("Android/media/com.tencent.mm/WeiXin/w.bin", "application/octet-stream")
            .add("Notes/it's 100%.bin", "application/octet-stream")
            .add("Documents/k.7z", "application/x-7z-compressed")
        val sort = SortOrder.DateDesc

        assertEquals(setOf("a.jpg"), repository.queryImageFiles(sort, emptyArray()).names())
        assertEquals(setOf("b.mp4"), repository.queryVideoFiles(sort, emptyArray()).names())
        assertEquals(setOf("c.mp3"), repository.queryAudioFiles(sort, emptyArray()).names())
        // Both the zip and the 7z MIME types count as archives here, while the apk does not.
        assertEquals(setOf("i.zip", "k.7z"), repository.queryArchiveFiles(sort, emptyArray()).names())
        val documents = mapOf(
            DocumentType.All to setOf("d.pdf", "e.docx", "f.ppt", "g.xlsx", "h.txt"),
            DocumentType.Pdf to setOf("d.pdf"), DocumentType.Word to setOf("e.docx"),
            DocumentType.Ppt to setOf("f.ppt"), DocumentType.Excel to setOf("g.xlsx"),
            DocumentType.Other to setOf("h.txt"),
        )
        // The type name is used as the assertion message, so a failure names the document type
        // that went wrong.
        documents.forEach { (type, names) ->
            assertEquals(type.name, names, repository.queryFilesByType(type, sort, emptyArray()).names())
        }
        // Both octet-stream rows fall into no category; the second call passes a folder name from
        // w.bin's path and gets back only w.bin.
        assertEquals(setOf("w.bin", "it's 100%.bin"), repository.queryUnclassifiedFiles(sort, emptyArray()).names())
        assertEquals(setOf("w.bin"), repository.queryUnclassifiedFiles(sort, arrayOf("WeiXin")).names())
        // The user's keyword, quote and all, is a value of the query, not part of its SQL.
        assertEquals(setOf("it's 100%.bin"), repository.queryFilesByKeyword(sort, "it's").names())
        // Only the two rows under Download come back, the apk included, while k.7z under Documents
        // does not.
        assertEquals(setOf("i.zip", "j.apk"), repository.queryDownloadFiles(sort).names())
        assertEquals(1, repository.countWeixinFiles())
        assertEquals(1, repository.countFilesByName("WeiXin"))
        assertEquals(1, repository.countImageFiles())
        assertEquals(2, repository.countArchiveFiles())
        // The count of five matches the DocumentType.All list checked above.
        assertEquals(5, repository.countDocumentFiles())
    }

    @Test
    fun bucketsAreGroupedWithNewestCoverAndSummedSizes() = runBlocking {
        // Camera holds two images of 100 and 300 bytes, so its total is 400 and its cover is
        // new.jpg (modified at 5 against 1). The video in the same folder is left out by the image
        // selection.
        rows.add("DCIM/Camera/old.jpg", "image/jpeg", size = 100, modified = 1)
            .add("DCIM/Camera/new.jpg", "image/jpeg", size = 300, modified = 5)
            .add("Pictures/Screenshots/s.png", "image/png", size = 50, modified = 9)
            .add("DCIM/Camera/v.mp4", "video/mp4", size = 1000, modified = 3)

        val images = repository.listBuckets(FileRepository.imageSelection())
        // Camera comes first even though Screenshots holds the newest file, so buckets are not
        // ordered by latest modification.
        assertEquals(listOf("Camera", "Screenshots"), images.map { it.name })
        assertEquals(listOf(400L, 50L), images.map { it.totalSize })
        assertEquals(2, images[0].count)
        assertEquals("new.jpg", images[0].cover.name)
        // path is the folder relative to external storage, without the storage root.
        assertEquals("DCIM/Camera", images[0].path)
        // All media: the video counts into its folder too.
        assertEquals(1400L, repository.listBucketsAll().first { it.name == "Camera" }.totalSize)
    }

    @Test
    fun diskListingShowsHiddenFoldersOnlyWhenAsked() = runBlocking {
        // The folders are made on disk because listFiles has to show folders that have no
        // MediaStore row.
        val docs = File(Environment.getExternalStorageDirectory(), "Docs")
        File(docs, "Visible").mkdirs()
        File(docs, ".hidden").mkdirs()
        File(docs, "LOST.DIR").mkdirs()
        File(docs, "a.pdf").writeText("pdf")
        // Only a.pdf gets a row; the folders exist only on disk.
        rows.add("Docs/a.pdf", "application/pdf")

        val listed = repository.listFiles(docs, false, false)
        // Folders come before files, and with the second argument false, .hidden and LOST.DIR are
        // both left out.
        assertEquals(listOf("Visible", "a.pdf"), listed.map { it.name })
        assertEquals(listOf(true, false), listed.map { it.isDirectory() })
        // With the second argument true, .hidden appears but LOST.DIR still does not.
        assertEquals(setOf("Visible", ".hidden", "a.pdf"), repository.listFiles(docs, true, false).names())
        // With the third argument true, only folders remain.
        assertEquals(listOf("Visible"), repository.listFiles(docs, false, true).map { it.name })
    }

    @Test
    fun storageTotalsComeFromStatFs() {
        // Registers 100 total blocks, 30 free and 20 available. totalBytes uses the total count
        // and freeBytes uses the available count, not the free one.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 30, 20)
        val info = repository.getStorageInfo()
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, info.totalBytes)
        assertEquals(20L * ShadowStatFs.BLOCK_SIZE, info.freeBytes)
    }
}
