/*
 * Boots the real application under Robolectric with native graphics and checks what the Koin
 * container holds after start. It then drives the manifest's launcher activity through its
 * progress screen and consent dialog into BrowserActivity, and opens the menu there. Waits are
 * fixed amounts of fake main-looper time given to idle, so each one stands in for the delays the
 * screens wait on. At four points writeScreen draws the current root view into a PNG and saves a
 * text dump of its view tree beside it. Koin is stopped after the test, so a later application
 * start can set it up again.
 */
package com.hb.browser

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.filemanager.repository.FileRepository
import com.hb.android.repository.repo.search.SearchRepository
import com.hb.browser.ui.LauncherViewModel
import com.hb.browser.ui.browser.BrowserActivity
import com.qmuiteam.qmui.widget.QMUIProgressBar
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher would: the manifest's Application, then the activity of the
 * manifest's launcher intent, through the privacy consent into the browser. Also the README's
 * start command: it writes each screen to target/screens/NAME.png with its view tree in NAME.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        // The application starts Koin globally, and Koin refuses to start a second time while a
        // container is still running in the process.
        stopKoin()
    }

    @Test
    fun coldStartShowsProgressAndConsentThenOpensTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BrowserApplication)
        val koin = GlobalContext.get()
        assertEquals(app.getString(R.string.server_host), koin.getProperty<String>("host"))
        // The modules loaded so far: the app module's view models and headers, the repositories.
        assertNotNull(koin.get<LauncherViewModel>())
        // Exactly one OkHttp interceptor is registered, so adding another one to the modules
        // changes this count.
        assertEquals(1, koin.getAll<Interceptor>().size)
        assertNotNull(koin.get<SearchRepository>())
        assertNotNull(koin.get<FileRepository>())

        // The launcher class is looked up from the manifest's launch intent rather than named, so
        // the test follows whichever activity the manifest marks as the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup().get()
        // 2.5 s of fake time lets the launcher's delayed steps run before the screen is drawn.
        idle(2500)
        // The bar animates towards the progress it is given as it draws.
        writeScreen(launcher.window.decorView, "launcher")
        assertTrue(launcher.findViewById<QMUIProgressBar>(R.id.progress_bar).progress > 0)

        // No stored audit mode: after waiting for it the launcher asks for consent.
        idle(3000)
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        writeScreen(consent.window!!.decorView, "consent")
        consent.findViewById<View>(R.id.btn_agree).performClick()
        idle(2500)
        // Agreeing stores true under agreementagreed. The other tests write this same key directly
        // so that they skip the dialog.
        assertTrue(AdCoreMmkvUtil.getBoolean("agreementagreed", false))

        // Robolectric only records the intent the launcher started, so the test builds
        // BrowserActivity itself from that intent.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, next).setup().get()
        idle(500)
        writeScreen(browser.window.decorView, "browser")
        browser.findViewById<View>(R.id.btn_menu).performClick()
        idle(500)
        writeScreen(ShadowDialog.getLatestDialog().window!!.decorView, "menu")
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun writeScreen(root: View, name: String) {
        val dir = File("target/screens").apply { mkdirs() }
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(buildString { dump(root, 0) })
    }

    private fun StringBuilder.dump(view: View, depth: Int) {
        // A view without an id, or whose id has no resource entry name, is printed without a
        // #name. runCatching turns the failed lookup into null instead of an exception.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        append("  ".repeat(depth)).append(view.javaClass.name)
        if (id != null) append(" #").append(id)
        append(" [").append(view.width).append('x').append(view.height).append("]\n")
        // Views are printed depth-first, with two more spaces of indent per level. For example, a
        // child of the root is at depth 1 and starts with two spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
