/*
 * Robolectric tests of PreviewAct, which is opened with a theme's extracted folder and its
 * DataBean as intent extras. They check that the title shows and that the folder's files are
 * recorded as a ThemeEntity under a key such as ice_blade. They also check which image becomes the
 * preview, and what the activate button does depending on whether this app's keyboard is enabled
 * and selected. Recording finishes asynchronously, so the tests poll with waitFor. Keyboard state
 * is faked through the input method manager's shadow and the secure default input method setting.
 */
package com.renvavan.fly.cool.anime.keyboard.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.io
import com.renvavan.fly.cool.anime.keyboard.waitFor
import com.renvavan.fly.cool.anime.keyboard.database.ThemeDb
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity
import com.renvavan.fly.cool.anime.keyboard.ui.act.PreviewAct
import com.renvavan.fly.cool.anime.keyboard.utils.SharedPreferences
import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.ActiveManager
import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.KeyboardService
import com.renvavan.fly.cool.anime.keyboard.view.DialogStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewActTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bean = DataBean("Ice Blade", "http://localhost:8765/themes/ice_blade.7z", "", "")
    /**
     * Absolute path of the checked-in theme folder, so stored paths can be compared as exact
     * strings.
     */
    private val fixture = File("src/test/resources/theme/res").absolutePath


    /**
     * Only builds the controller, so a test can stop partway through the lifecycle; preview
     * instead runs setup, taking the activity through create, start and resume.
     */
    private fun build(dir: String?, theme: DataBean = bean): ActivityController<PreviewAct> = Robolectric.buildActivity(
        PreviewAct::class.java,
        Intent(app, PreviewAct::class.java).putExtra(PreviewAct.unZipNameKey, dir).putExtra(PreviewAct.dataKey, theme)
    )

    private fun preview(dir: String?, theme: DataBean = bean) = build(dir, theme).setup()

    /**
     * Reads the stored row for a key; null means the activity has not recorded that theme, or has
     * not yet.
     */
    private fun stored(key: String = "ice_blade"): ThemeEntity? = io { ThemeDb.myDb.getThemeDao().queryTheme(key) }

    /**
     * Enabled puts an InputMethodInfo for pkg's KeyboardService in the enabled list, and selected
     * makes its id the default input method. Passing another package checks that a same-named
     * service from elsewhere does not count.
     */
    private fun setKeyboard(enabled: Boolean, selected: Boolean, pkg: String = app.packageName) {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val info = InputMethodInfo(pkg, KeyboardService::class.java.name, "Keyboard", null)
        shadowOf(imm).setEnabledInputMethodInfoList(if (enabled) listOf(info) else emptyList())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, if (selected) info.id else null)
    }

    @Test
    fun showsTheThemeLoadsItsLocalPreviewAndRecordsItsFiles() {
        val act = preview(fixture).get()
        assertEquals("Ice Blade", act.requireViewById<TextView>(R.id.tvTitle).text)
        // Poll until the background recording has written the row.
        waitFor { stored() != null }
        val theme = stored()!!
        assertEquals(fixture, theme.realDirPath)
        assertEquals("$fixture/colors.xml", theme.colorPath)
        assertEquals("$fixture/drawable-xhdpi-v4/btn_keyboard_key_normal_normal.9.png", theme.bgNormalPath)
        // no screenshot in this theme: the wallpaper is its preview
        assertEquals("$fixture/drawable-xxhdpi-v4/wallpaper.webp", theme.previewPath)
        assertNotNull(act.requireViewById<ImageView>(R.id.imagePreview).drawable)

        // opened again from another folder: it shows, and the stored theme stays as it was
        val again = preview(File(app.cacheDir, "other/res").path).get()
        assertEquals("Ice Blade", again.requireViewById<TextView>(R.id.tvTitle).text)
        // Ten main looper passes with pauses in between give any late write a chance to happen
        // before the check.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(fixture, stored()!!.realDirPath)
    }

    @Test
    fun aThemeWithAScreenshotPreviewsItAndNoFolderRecordsNothing() {
        // Builds a theme whose only file is a screenshot, copied from the fixture's background, so
        // the preview has to be chosen by that file's name.
        val dir = File(app.cacheDir, "shot/res")
        File(dir, "drawable-xxhdpi-v4").mkdirs()
        File("$fixture/drawable-xxhdpi-v4/keyboard_background.jpg")
            .copyTo(File(dir, "drawable-xxhdpi-v4/keyboard_preview_screenshot.jpg"))
        val act = preview(dir.path, DataBean("Shot", "http://localhost:8765/themes/shot.7z", "", "")).get()
        waitFor { stored("shot") != null }
        assertEquals("$dir/drawable-xxhdpi-v4/keyboard_preview_screenshot.jpg", stored("shot")!!.previewPath)
        assertNotNull(act.requireViewById<ImageView>(R.id.imagePreview).drawable)

        // With a null folder nothing is recorded and no image is loaded.
        val none = preview(null, DataBean("None", "http://localhost:8765/themes/none.7z", "", "")).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(stored("none"))
        assertNull(none.requireViewById<ImageView>(R.id.imagePreview).drawable)
    }

    @Test
    fun leavingBeforeThePreviewIsFoundStillRecordsTheTheme() {
        // Only create runs, so the activity is destroyed without ever being resumed.
        val controller = build(fixture, DataBean("Left", "http://localhost:8765/themes/left.7z", "", "")).create()
        // the file check has handed the preview to the main thread, which has not run it yet
        repeat(100) { if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(20) }
        controller.destroy()
        waitFor { stored("left") != null }
    }

    @Test
    fun activateAppliesAtOnceWhenTheKeyboardIsEnabledAndSelected() {
        // Enabled and selected: one click stores ice_blade as the current theme, shows the success
        // toast and finishes, with no dialog.
        setKeyboard(enabled = true, selected = true)
        val act = preview(fixture).get()
        act.requireViewById<View>(R.id.btnActive).performClick()
        assertEquals("ice_blade", SharedPreferences.getCurTheme())
        assertEquals(app.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast())
        assertTrue(act.isFinishing)
    }

    @Test
    fun activateWalksThroughTheStepsThenApplies() {
        // Neither enabled nor selected: the click opens DialogStep instead of applying.
        setKeyboard(enabled = false, selected = false)
        val controller = preview(fixture)
        val act = controller.get()
        act.requireViewById<View>(R.id.btnActive).performClick()
        // Idle lets the dialog's fragment transaction run so the dialog can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = act.supportFragmentManager.fragments.filterIsInstance<DialogStep>().single()
        val view = dialog.requireView()
        val step1 = view.findViewById<View>(R.id.btn_step_enable1)!!
        val status1 = view.findViewById<View>(R.id.image_enable1_status)!!
        assertEquals(app.getString(R.string.activate_, app.getString(R.string.app_name)),
            view.findViewById<TextView>(R.id.tvActivate)!!.text)
        assertTrue(step1.isEnabled)
        // Step 1's status mark stays hidden until that step is done, and step 2 is clickable from
        // the start.
        assertEquals(View.GONE, status1.visibility)
        assertTrue(view.findViewById<View>(R.id.btn_step_select2)!!.isEnabled)

        // Step 1 opens the system input method settings. Coming back is simulated by enabling the
        // keyboard and then pausing and resuming. Step 1 then disables itself and shows its mark,
        // while the screen stays open.
        step1.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(act).nextStartedActivity.action)
        setKeyboard(enabled = true, selected = false)
        controller.pause().resume()
        assertFalse(step1.isEnabled)
        assertEquals(View.VISIBLE, status1.visibility)
        assertFalse(act.isFinishing)

        setKeyboard(enabled = true, selected = true)
        // Selection is detected through the input method changed broadcast, not on resume. It
        // applies the theme, finishes the activity and removes the dialog.
        app.sendBroadcast(Intent("android.intent.action.INPUT_METHOD_CHANGED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ice_blade", SharedPreferences.getCurTheme())
        assertTrue(act.isFinishing)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun onlyThisAppsInputMethodCountsAsEnabledOrSelected() {
        // Another package's input method counts as neither enabled nor selected, even when it is
        // both.
        setKeyboard(enabled = true, selected = true, pkg = "com.other.keyboard")
        assertFalse(ActiveManager.isEnable)
        assertFalse(ActiveManager.isSelect)
        // This app's keyboard, enabled but not the default, counts as enabled only.
        setKeyboard(enabled = true, selected = false)
        assertTrue(ActiveManager.isEnable)
        assertFalse(ActiveManager.isSelect)
    }
}
