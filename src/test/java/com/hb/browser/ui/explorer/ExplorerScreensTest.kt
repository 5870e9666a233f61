/*
 * Runs the file explorer's activities under Robolectric on files written below external storage.
 * Each file is registered in MediaStoreRows so the category queries find it. make writes a file
 * whose content is its own relative path, so a copy or rename can be traced back by reading the
 * file. Screens are built from intents and driven by clicks, long clicks and picker results. They
 * are then checked through texts, which flattens a view tree into its strings, with a settle call
 * of 15 tries after each step that loads or changes data.
 */
package com.hb.browser.ui.explorer

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hb.android.filemanager.MediaStoreRows
import com.hb.android.repository.AppKoinTest
import com.hb.android.utils.formatDate
import com.hb.browser.R
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import com.hb.browser.ui.explorer.home.ExplorerMainActivity
import com.hb.browser.ui.explorer.list.FileItemAdapter
import com.hb.browser.ui.explorer.list.media.MediaFileActivity
import com.hb.browser.ui.explorer.list.single.SingleTypeFilesActivity
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import model.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The explorer's screens on files made under external storage, each with its MediaStore row.
 */
@RunWith(RobolectricTestRunner::class)
class ExplorerScreensTest : AppKoinTest() {
    /**
     * Registered afresh in setUp for each test.
     */
    private lateinit var rows: MediaStoreRows
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        rows = MediaStoreRows.register()
        root.mkdirs()
    }

    /**
     * The MediaStore row gets the file's real length and the given modified value.
     */
    private fun make(relativePath: String, mimeType: String, modified: Long = 1000): File {
        val file = File(root, relativePath)
        file.parentFile!!.mkdirs()
        file.writeText(relativePath)
        rows.add(relativePath, mimeType, file.length(), modified)
        return file
    }

    /**
     * Walks the tree depth-first, so strings come in layout order. QMUIQQFaceView is matched
     * separately because it is not a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is QMUIQQFaceView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * first throws when no laid-out row contains the text, so a bare call serves as an assertion
     * that the row is shown.
     */
    private fun RecyclerView.rowWith(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }

    /**
     * The title extra is fixed; only the file type varies between tests.
     */
    private fun singleTypeList(fileType: Int): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SingleTypeFilesActivity::class.java)
            .putExtra(SingleTypeFilesActivity.TITLE_EXTRA, "下载")
            .putExtra(SingleTypeFilesActivity.FILE_TYPE_EXTRA, fileType)
        return Robolectric.buildActivity(SingleTypeFilesActivity::class.java, intent).setup().get()
            .also { settle(tries = 15) }
    }

    @Test
    fun homeShowsUsageAndTheCountOfEachCategory() {
        make("Movies/a.mp4", "video/mp4")
        make("DCIM/b.jpg", "image/jpeg")
        make("DCIM/c.png", "image/png")
        make("Documents/d.pdf", "application/pdf")
        make("Download/e.zip", "application/zip")
        // 100 blocks with 40 free. At Robolectric's 4096-byte block size that is 409600 bytes in
        // total and 245760 used, shown as 240.00K/400.00K.
        ShadowStatFs.registerStats(root, 100, 40, 40)

        val activity = Robolectric.buildActivity(ExplorerMainActivity::class.java).setup().get()
        settle(tries = 15)

        val home = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The first row of the home list is the header, which holds the usage text and the
        // category grid.
        val header = home.getChildAt(0)
        assertTrue(texts(header).contains("已使用：240.00K/400.00K"))
        val grid = header.findViewById<RecyclerView>(R.id.recycler_view)
        // Maps each category cell's first text, its name, to its second text, the count label.
        val counts = (0 until grid.childCount).associate { texts(grid.getChildAt(it)).let { t -> t[0] to t[1] } }
        assertEquals("1项", counts["视频"])
        assertEquals("2项", counts["图片"])
        assertEquals("1项", counts["文档"])
        assertEquals("1项", counts["压缩包"])
        assertEquals("1项", counts["下载"])
        // No audio file was made, so that category shows zero.
        assertEquals("0项", counts["音频"])
    }

    @Test
    fun browsingIntoFoldersAndBackFollowsTheBreadcrumbs() {
        // Books inside Download gives two levels to walk into.
        File(root, "Download/Books").mkdirs()
        val activity = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
        settle(tries = 15)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val crumbs = activity.findViewById<RecyclerView>(R.id.bread_crumbs)

        list.rowWith("Download").performClick()
        settle(tries = 15)
        list.rowWith("Books").performClick()
        settle(tries = 15)
        // There is one crumb per level entered; the root has none.
        assertEquals(listOf("Download", "Books"), texts(crumbs))

        // Tapping the first crumb returns to that folder and drops the crumbs after it.
        crumbs.getChildAt(0).performClick()
        settle(tries = 15)
        assertEquals(listOf("Download"), texts(crumbs))
        // Serves as an assertion that the list shows Download's content again.
        list.rowWith("Books")

        // Back first climbs one level, and only at the root does it finish the activity.
        activity.onBackPressed()
        settle(tries = 15)
        assertEquals(emptyList<String>(), texts(crumbs))
        list.rowWith("Download")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectingTwoFilesAndDeletingRemovesBoth() {
        val a = make("Download/a.txt", "text/plain", 2000)
        val b = make("Download/b.txt", "text/plain", 1000)
        val activity = singleTypeList(SingleTypeFilesActivity.TYPE_DOWNLOAD)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        // The long click starts edit mode with a.txt selected, and the checkbox then adds b.txt.
        list.rowWith("a.txt").performLongClick()
        settle(tries = 15)
        list.rowWith("b.txt").findViewById<View>(R.id.checkbox).performClick()
        settle(tries = 15)
        // The whole window is searched, since the selection label sits outside the list.
        assertTrue(texts(activity.window.decorView).contains("已选择2项"))

        activity.findViewById<View>(R.id.btn_delete).performClick()
        // Deletion happens only after the confirm dialog's sure button is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        settle(tries = 15)

        assertFalse(a.exists())
        assertFalse(b.exists())
    }

    @Test
    fun copyThroughThePickerPutsTheFileInTheChosenFolder() {
        val a = make("Download/a.txt", "text/plain")
        File(root, "Documents").mkdirs()
        val activity = singleTypeList(SingleTypeFilesActivity.TYPE_DOWNLOAD)
        activity.findViewById<RecyclerView>(R.id.recycler_view).rowWith("a.txt").performLongClick()
        settle(tries = 15)

        activity.findViewById<View>(R.id.btn_copy).performClick()
        // The copy opens the storage browser for a result, and the test builds that picker itself
        // from the recorded intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(StorageExplorerActivity::class.java, request.intent).setup().get()
        settle(tries = 15)
        val folders = picker.findViewById<RecyclerView>(R.id.recycler_view)
        folders.rowWith("Documents").performClick()
        settle(tries = 15)
        // Confirming finishes the picker with its result, which the test then hands back to the
        // list screen by hand.
        picker.findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
        settle(tries = 15)

        // Content equal to the source's relative path shows the file came from Download/a.txt. The
        // source still existing shows it was a copy, not a move.
        assertEquals("Download/a.txt", File(root, "Documents/a.txt").readText())
        assertTrue(a.exists())
    }

    @Test
    fun renameFromTheMenuChangesTheNameOnDisk() {
        val a = make("Download/a.txt", "text/plain")
        val activity = singleTypeList(SingleTypeFilesActivity.TYPE_DOWNLOAD)
        activity.findViewById<RecyclerView>(R.id.recycler_view).rowWith("a.txt").performLongClick()
        settle(tries = 15)

        activity.findViewById<View>(R.id.btn_more).performClick()
        settle(tries = 15)
        // The more button opens a popup window, and its list is found by walking the popup's
        // content view.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { findList(it)!! }
        // Item 0 of the menu opens the rename dialog.
        menu.performItemClick(menu, 0, 0)
        settle(tries = 15)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.content).setText("c.txt")
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        settle(tries = 15)

        assertFalse(a.exists())
        // The renamed file keeps the content written at Download/a.txt.
        assertEquals("Download/a.txt", File(root, "Download/c.txt").readText())
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thePreviewOpensOnTheTappedImageAndKeepsItsImagesOnRotation() {
        // Three images are made with modified values 3000, 2000 and 1000.
        make("DCIM/a.jpg", "image/jpeg", 3000)
        make("DCIM/b.jpg", "image/jpeg", 2000)
        make("DCIM/c.png", "image/png", 1000)
        // Media type 2 is the one ExplorerViewModelsTest shows listing images only.
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaFileActivity::class.java)
            .putExtra(MediaFileActivity.EXTRA_DIR, "DCIM")
            .putExtra(MediaFileActivity.EXTRA_MEDIA_TYPE, 2)
        val activity = Robolectric.buildActivity(MediaFileActivity::class.java, intent).setup().get()
        settle(tries = 15)

        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The second cell opens the preview, which must start on index 1 and show 2/3.
        grid.getChildAt(1).performClick()
        settle(tries = 15)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(ImagePreviewActivity::class.java, started).setup()
        settle(tries = 15)
        assertEquals(1, controller.get().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(texts(controller.get().window.decorView).contains("2/3"))

        // A rotation recreates the screen, which still shows the same images.
        val rotated = controller.recreate().get()
        settle(tries = 15)
        assertTrue(texts(rotated.window.decorView).contains("2/3"))
    }

    @Test
    fun aFolderRowShowsItsNameItemCountAndDate() {
        val books = File(root, "Books").apply { mkdirs() }
        File(books, "a.txt").writeText("a")
        // The callbacks do nothing, since only binding is checked.
        val adapter = FileItemAdapter(object : BaseFileItemAdapter.AdapterCallback {
            override fun onItemClicked(item: ExplorerItem) {}
            override fun onItemLongClicked(item: ExplorerItem) {}
            override fun onItemCheckChanged(item: ExplorerItem, checked: Boolean) {}
        })
        adapter.submitList(listOf(ExplorerItem.ContentItem(FileItem.fromFile(books, false))))
        // A bare FrameLayout serves as the parent so the holder can be created without a
        // RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        // The expected date is formatted from lastModified cut to whole seconds; for example,
        // 12345 ms becomes 12000.
        val date = formatDate(books.lastModified() / 1000 * 1000)
        // Books holds one file, so the count label reads one item.
        assertEquals(listOf("Books", "1项", date), texts(holder.itemView).take(3))
    }
}
