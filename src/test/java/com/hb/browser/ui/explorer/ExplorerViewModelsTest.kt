package com.hb.browser.ui.explorer

import android.app.Application
import com.hb.android.filemanager.MediaStoreRows
import com.hb.android.filemanager.repository.FileRepository
import com.hb.android.filemanager.repository.FileRepositoryImpl
import com.hb.browser.ApplicationFilesViewModelDefinition
import com.hb.browser.DocumentFilesViewModelDefinition
import com.hb.browser.MediaDirectoryViewModelDefinition
import com.hb.browser.MediaFileViewModelFactory
import com.hb.browser.RecentFileViewModelDefinition
import com.hb.browser.SingleTypeFileViewModelDefinition
import com.hb.browser.StorageExplorerViewModelFactory
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import com.hb.browser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.hb.browser.ui.explorer.list.app.ApplicationFilesViewModel
import com.hb.browser.ui.explorer.list.doc.DocumentFilesViewModel
import com.hb.browser.ui.explorer.list.media.MediaDirectoryViewModel
import com.hb.browser.ui.explorer.list.media.MediaFileViewModel
import com.hb.browser.ui.explorer.list.single.SingleTypeFileViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application, with the explorer's own Koin graph as the app module will hold it.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ExplorerViewModelsTest {
    private lateinit var rows: MediaStoreRows

    @Before
    fun setUp() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<FileRepository> { FileRepositoryImpl(androidContext()) }
                viewModel { StorageExplorerViewModelFactory(this, it) }
                viewModel { RecentFileViewModelDefinition(this, it) }
                viewModel { ApplicationFilesViewModelDefinition(this, it) }
                viewModel { DocumentFilesViewModelDefinition(this, it) }
                viewModel { MediaDirectoryViewModelDefinition(this, it) }
                viewModel { MediaFileViewModelFactory(this, it) }
                viewModel { SingleTypeFileViewModelDefinition(this, it) }
            })
        }
        rows = MediaStoreRows.register()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun koinBuildsTheViewModelsAndAMediaFolderListsItsImages() = runBlocking {
        rows.add("DCIM/Camera/a.jpg", "image/jpeg").add("DCIM/Camera/b.mp4", "video/mp4")
            .add("Pictures/c.png", "image/png")
        val koin = GlobalContext.get()
        koin.get<StorageExplorerViewModel> { parametersOf(false) }
        koin.get<RecentFileViewModel>()
        koin.get<ApplicationFilesViewModel> { parametersOf(arrayOf("WeiXin")) }
        koin.get<DocumentFilesViewModel>()
        koin.get<SingleTypeFileViewModel> { parametersOf(3) }

        val folders = koin.get<MediaDirectoryViewModel> { parametersOf(2) }.items.first()
        assertEquals(listOf("Camera", "Pictures"), folders.map { it.name }.sorted())
        val camera = folders.first { it.name == "Camera" }
        val files = koin.get<MediaFileViewModel> { parametersOf(2, camera.path) }
        assertEquals("Camera", files.getTitle())
        assertEquals(
            listOf("a.jpg"),
            files.itemsFlow().first().map { (it as ExplorerItem.ContentItem).item.name }
        )
    }
}
