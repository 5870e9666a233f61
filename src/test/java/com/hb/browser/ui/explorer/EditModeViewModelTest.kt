/*
 * Checks EditModeViewModel against real files under Robolectric's external storage. The selection
 * survives leaving edit mode and is what copyItemsTo works on. A copy reports false when any
 * single file fails: b.txt already sits in the target, so its copy fails, while a.txt still
 * arrives. Afterwards a new selection turns edit mode back on and starts from an empty selection.
 */
package com.hb.browser.ui.explorer

import android.os.Environment
import android.os.Looper
import com.hb.android.repository.AppKoinTest
import model.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditModeViewModelTest : AppKoinTest() {

    @Test
    fun leavingEditModeKeepsTheSelectionAndOneFailedCopyFailsTheCopy() {
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        val taken = File(root, "b.txt").apply { writeText("b") }
        val free = File(root, "a.txt").apply { writeText("a") }
        val target = File(root, "Target").apply { mkdirs() }
        // This name clash is what makes the copy of taken fail.
        File(target, "b.txt").writeText("already there")
        val viewModel = EditModeViewModel()
        viewModel.addToSelection(FileItem.fromFile(taken, false))
        viewModel.addToSelection(FileItem.fromFile(free, false))

        // The edit bar leaves edit mode before the copy starts; the copy still has both files.
        viewModel.exitEditMode()
        assertFalse(viewModel.editModeFlow.value)
        var result: Boolean? = null
        viewModel.copyItemsTo(RuntimeEnvironment.getApplication(), target, { result = it })
        // Waits up to 50 rounds of 20 ms, about one second. Each round drains the main looper so
        // the result callback posted there can run.
        repeat(50) {
            if (result == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // One failed file is enough for false, yet a.txt is still copied.
        assertEquals(false, result)
        assertEquals("a", File(target, "a.txt").readText())

        // Selecting outside edit mode starts a new selection.
        viewModel.addToSelection(FileItem.fromFile(free, false))
        assertTrue(viewModel.editModeFlow.value)
        // The two earlier files are gone, so the count is 1, not 3.
        assertEquals(1, viewModel.selectionCount)
    }
}
