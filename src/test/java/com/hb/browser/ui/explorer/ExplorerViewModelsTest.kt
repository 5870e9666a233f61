/*
 * Resolves the explorer's view models from the app's Koin graph, passing parametersOf values where
 * their definitions take them. It then checks that the media folder and media file view models
 * agree on the MediaStore rows. Rows are added through the MediaStoreRows registered in setUp, and
 * the first value of each flow is read inside runBlocking. Media type 2 lists only images, so the
 * video in the Camera folder is left out of that folder's files.
 */
package com.hb.browser.ui.explorer

import com.hb.android.filemanager.MediaStoreRows
import com.hb.android.repository.AppKoinTest
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import com.hb.browser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.hb.browser.ui.explorer.list.app.ApplicationFilesViewModel
import com.hb.browser.ui.explorer.list.doc.DocumentFilesViewModel
import com.hb.browser.ui.explorer.list.media.MediaDirectoryViewModel
import com.hb.browser.ui.explorer.list.media.MediaFileViewModel
import com.hb.browser.ui.explorer.list.single.SingleTypeFileViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

// The app's own Koin graph, as BrowserApplication loads it.
@RunWith(RobolectricTestRunner::class)
class ExplorerViewModelsTest : AppKoinTest() {
    private lateinit var rows: MediaStoreRows

    @Before
    fun setUp() {
        rows = MediaStoreRows.register()
    }

    @Test
    fun koinBuildsTheViewModelsAndAMediaFolderListsItsImages() = runBlocking {
        rows.add("DCIM/Camera/a.jpg", "image/jpeg").add("DCIM/Camera/b.mp4", "video/mp4")
            .add("Pictures/c.png", "image/png")
        // These lookups only check that each definition can be built with the given parameters; a
        // missing or mismatched definition throws here.
        koin.get<StorageExplorerViewModel> { parametersOf(false) }
        koin.get<RecentFileViewModel>()
        koin.get<ApplicationFilesViewModel> { parametersOf(arrayOf("WeiXin")) }
        koin.get<DocumentFilesViewModel>()
        koin.get<SingleTypeFileViewModel> { parametersOf(3) }

        // The folders come from the image rows' parent directories: Camera from a.jpg and Pictures
        // from c.png.
        val folders = koin.get<MediaDirectoryViewModel> { parametersOf(2) }.items.first()
        // The names are sorted because folder order is not part of the check.
        assertEquals(listOf("Camera", "Pictures"), folders.map { it.name }.sorted())
        val camera = folders.first { it.name == "Camera" }
        // The folder's path from the directory list is passed straight into the file view model.
        val files = koin.get<MediaFileViewModel> { parametersOf(2, camera.path) }
        assertEquals("Camera", files.getTitle())
        // b.mp4 shares the folder but is not an image, so only a.jpg is listed.
        assertEquals(
            listOf("a.jpg"),
            files.itemsFlow().first().map { (it as ExplorerItem.ContentItem).item.name }
        )
    }
}
