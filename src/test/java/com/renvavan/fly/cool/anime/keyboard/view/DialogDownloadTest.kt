/*
 * Robolectric tests of DialogDownload against a local ThemeHost serving theme archives. A grid tap
 * opens the dialog, and its OK button downloads and extracts the archive into the cache and then
 * opens PreviewAct. It shows the fail toast instead for a missing file, a failed connection or an
 * entry outside the theme folder. A theme already in ThemeDb turns the button into apply and skips
 * the download. MainAct is set up in the field initialiser, before the host is started for each
 * test; the host is stopped after each test.
 */
package com.renvavan.fly.cool.anime.keyboard.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.io
import com.renvavan.fly.cool.anime.keyboard.waitFor
import com.renvavan.fly.cool.anime.keyboard.database.ThemeDb
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity
import com.renvavan.fly.cool.anime.keyboard.ui.act.MainAct
import com.renvavan.fly.cool.anime.keyboard.ui.act.PreviewAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import themehost.ThemeHost
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DialogDownloadTest {
    private lateinit var host: ThemeHost
    private val act = Robolectric.buildActivity(MainAct::class.java).setup().get()
    /**
     * Base address on the host's port, used to build archive URLs.
     */
    private val hostUrl = "http://localhost:${ThemeHost.PORT}"

    @Before
    fun startHost() {
        host = ThemeHost.start(File("stubs/themehost/files"))
    }

    @After
    fun stopHost() = host.stop()


    /**
     * Dialogs can sit in child fragment managers, so fragments are collected recursively, each
     * before its children.
     */
    private fun dialogs(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + dialogs(it.childFragmentManager) }

    /**
     * Shows a new dialog, runs its transaction with one idle pass and returns the last
     * DialogDownload found.
     */
    private fun open(bean: DataBean): DialogDownload {
        DialogDownload.newInstance(bean).show(act.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        return dialogs(act.supportFragmentManager).filterIsInstance<DialogDownload>().last()
    }

    private fun DialogDownload.button(id: Int) = requireView().findViewById<View>(id)!!
    /**
     * The download button's text shows what the lookup decided: download for a new theme, apply
     * for a stored one.
     */
    private fun DialogDownload.label() = button(R.id.tvDownload).let { (it as TextView).text.toString() }

    /**
     * Takes the next started intent off the shadow's queue, so each call sees either a new intent
     * or null.
     */
    private fun started(): Intent? = shadowOf(act).nextStartedActivity

    @Test
    fun tapOnAThemeDownloadsAndExtractsItThenOpensItsPreview() {
        // Lets the grid load and lay out before its first cell is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = act.requireViewById<RecyclerView>(R.id.allRcy)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = dialogs(act.supportFragmentManager).filterIsInstance<DialogDownload>().single()
        assertEquals("Sakura Night", (dialog.button(R.id.theme_title) as TextView).text)
        // Wait until the lookup has labelled the button download, so OK is not tapped before the
        // lookup ends.
        waitFor { dialog.label() == act.getString(R.string.download) }

        dialog.button(R.id.tvOk).performClick()
        var intent: Intent? = null
        // The intent is captured inside the poll because reading it removes it from the queue.
        waitFor { started()?.also { intent = it } != null }
        // the archive holds sakura_night/res/..., extracted into the cache folder of its name
        val dir = File(act.cacheDir, "sakura_night/sakura_night/res")
        assertEquals(PreviewAct::class.java.name, intent!!.component!!.className)
        // The preview receives the extracted res folder and the same DataBean.
        assertEquals(dir.path, intent!!.getStringExtra(PreviewAct.unZipNameKey))
        assertEquals("Sakura Night", (intent!!.getSerializableExtra(PreviewAct.dataKey) as DataBean).title)
        assertTrue(File(dir, "colors.xml").isFile)
        assertTrue(File(dir, "drawable-xxhdpi-v4/keyboard_background.jpg").isFile)
        assertFalse(dialog.isAdded)
        // no extracted file is left open
        val open = File("/proc/self/fd").listFiles()!!.map { runCatching { it.canonicalPath }.getOrDefault("") }
        assertEquals(emptyList<String>(), open.filter { it.startsWith(dir.canonicalPath + "/") })
    }

    @Test
    fun failedDownloadsShowFailAndClose() {
        // Two failures: a path the host does not serve, and port 1, where the connection is
        // expected to fail.
        for (url in listOf("$hostUrl/themes/missing.7z", "http://localhost:1/themes/missing.7z")) {
            // Reset so the wait below sees only this round's toast.
            ShadowToast.reset()
            val dialog = open(DataBean("Missing", url, "", ""))
            dialog.button(R.id.tvOk).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(act.getString(R.string.fail), ShadowToast.getTextOfLatestToast())
            assertFalse(dialog.isAdded)
            assertNull(started())
        }
    }

    @Test
    fun anArchiveEntryOutsideTheThemeFolderIsRefused() {
        host.stop()
        // Restarts the host on the test resources folder, which serves escape.7z.
        host = ThemeHost.start(File("src/test/resources"))
        open(DataBean("Escape", "$hostUrl/escape.7z", "", "")).button(R.id.tvOk).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(act.getString(R.string.fail), ShadowToast.getTextOfLatestToast())
        // The escaping entry must not be written into the cache beside the theme folder.
        assertFalse(File(act.cacheDir, "outside.txt").exists())
        assertNull(started())
    }

    @Test
    fun aStoredThemeSaysApplyAndOpensItsPreviewWithoutDownloading() {
        // A stored row keyed ninja_shadow with only its folder set, which the Ninja Shadow dialog
        // must find.
        val dir = "/stored/ninja_shadow/res"
        val entity = ThemeEntity("ninja_shadow", dir, "", "", "", "", "", "", "", "", "", "", "", "")
        io { ThemeDb.myDb.getThemeDao().insertTheme(entity) }
        val dialog = open(DataBean("Ninja Shadow", "$hostUrl/themes/ninja_shadow.7z", "", ""))
        waitFor { dialog.label() == act.getString(R.string.text_apply) }

        // OK starts PreviewAct at once with the stored folder, and no archive is fetched into the
        // cache.
        dialog.button(R.id.tvOk).performClick()
        val intent = started()!!
        assertEquals(PreviewAct::class.java.name, intent.component!!.className)
        assertEquals(dir, intent.getStringExtra(PreviewAct.unZipNameKey))
        assertFalse(File(act.cacheDir, "ninja_shadow.7z").exists())
        // Idle lets the dismissal finish before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aDialogClosedBeforeItsLookupEndsLeavesQuietly() {
        // Collects uncaught exceptions from any thread, so a crash from the lookup ending after
        // dismissal fails the test.
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val entity = ThemeEntity("ninja_shadow", "/stored/ninja_shadow/res", "", "", "", "", "", "", "", "", "", "", "", "")
        io { ThemeDb.myDb.getThemeDao().insertTheme(entity) }
        val dialog = DialogDownload.newInstance(DataBean("Ninja Shadow", "$hostUrl/themes/ninja_shadow.7z", "", ""))
        dialog.show(act.supportFragmentManager, "")
        // Pending transactions are run so the dialog is fully added, then fully removed, before
        // its lookup ends.
        act.supportFragmentManager.executePendingTransactions()
        dialog.dismiss()
        act.supportFragmentManager.executePendingTransactions()
        // A set themeEntity shows the lookup finished even though the dialog is already gone.
        waitFor { dialog.themeEntity != null }
        // Main looper passes let any posted UI update run against the removed dialog.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The default handler is restored before asserting, so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun cancelClosesTheDialog() {
        val dialog = open(DataBean("Neon City", "$hostUrl/themes/neon_city.7z", "", ""))
        // Cancel removes the dialog without starting any activity.
        dialog.button(R.id.tvCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertNull(started())
    }
}
