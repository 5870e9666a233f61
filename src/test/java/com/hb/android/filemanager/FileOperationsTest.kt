/*
 * Checks the File extension helpers copyFile, moveFile, deleteFile and rename on real files in a
 * JUnit temporary folder. Each helper returns true on success and false when the target name is
 * taken or the source is missing. The Robolectric application is passed only as the context
 * argument.
 */
package com.hb.android.filemanager

import com.hb.android.filemanager.helper.copyFile
import com.hb.android.filemanager.helper.deleteFile
import com.hb.android.filemanager.helper.moveFile
import com.hb.android.filemanager.helper.rename
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import android.app.Application
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// The plain Application: these tests need no Koin graph.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FileOperationsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Creates the file together with its parent folders and writes the text, so a nested tree
     * takes one call.
     */
    private fun file(path: String, text: String = "x") =
        File(folder.root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    @Test
    fun copyKeepsTheSourceAndFailsOnATakenName() {
        val source = file("a/note.txt", "hello")
        val target = folder.newFolder("b")
        assertTrue(source.copyFile(context, target))
        assertEquals("hello", File(target, "note.txt").readText())
        assertTrue(source.exists())
        // The second copy fails because the first copy already put note.txt in b.
        assertFalse(source.copyFile(context, target))
        // A folder can't go into itself.
        assertFalse(source.parentFile!!.copyFile(context, source.parentFile!!))
    }

    @Test
    fun moveTakesTheFileAwayAndFailsOnATakenName() {
        val source = file("a/note.txt", "hello")
        val target = folder.newFolder("b")
        // b already holds other.txt, so the later move of a/other.txt into b meets a taken name.
        file("b/other.txt")
        assertTrue(source.moveFile(context, target))
        assertFalse(source.exists())
        assertEquals("hello", File(target, "note.txt").readText())
        assertFalse(file("a/other.txt").moveFile(context, target))
    }

    @Test
    fun deleteRemovesFoldersWithContentsAndFailsOnAMissingFile() {
        // dir is folder a, which holds sub and its file, so the delete must remove a tree that is
        // not empty.
        val dir = file("a/sub/note.txt").parentFile!!.parentFile!!
        assertTrue(dir.deleteFile(context))
        assertFalse(dir.exists())
        // A second delete finds nothing there and reports failure.
        assertFalse(dir.deleteFile(context))
    }

    @Test
    fun renameChangesTheNameAndFailsOnATakenOne() {
        val source = file("a/note.txt", "hello")
        file("a/taken.txt")
        assertTrue(source.rename(context, "renamed.txt"))
        assertEquals("hello", File(folder.root, "a/renamed.txt").readText())
        // Renaming onto taken.txt, which already exists in the same folder, fails.
        assertFalse(File(folder.root, "a/renamed.txt").rename(context, "taken.txt"))
        // source still points at a/note.txt, which the first rename moved away, so this rename
        // fails.
        assertFalse(source.rename(context, "again.txt"))
    }
}
