/*
 * Robolectric tests that drive the real KeyboardService the way an input method host does. Before
 * each test, input is started on a recording field, the window gets a token and is shown. Keys are
 * tapped by dispatching touches at their centres, and the field's text is read back. The tests
 * cover typing, delete, enter, panel switches and shift, then how a stored current theme reaches
 * the keyboard view on the next show and which defaults survive. Native graphics mode lets the
 * view be drawn into a bitmap so its pixels can be checked.
 */
package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.io
import com.renvavan.fly.cool.anime.keyboard.waitFor
import com.renvavan.fly.cool.anime.keyboard.database.ThemeDb
import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity
import com.renvavan.fly.cool.anime.keyboard.utils.SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardServiceTest {
    /** The input field the keyboard types into; it keeps its text and the key events it gets. */
    class Field(view: View) : BaseInputConnection(view, true) {
        val keys = mutableListOf<KeyEvent>()
        /**
         * Keeps the event instead of passing it on; add returns true, which reports the event as
         * handled.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean = keys.add(event)
    }

    /**
     * One service per test instance, reused by every step of that test.
     */
    private val service = Robolectric.buildService(KeyboardService::class.java).create().get()
    private val field = Field(View(service))
    private lateinit var view: ThemeKeyBoardView

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The host's part: starts input for the field, gives the window its token and shows it. */
    @Before
    fun show() {
        (service.onCreateInputMethodInterface() as InputMethod).startInput(field, EditorInfo())
        // Gives the soft input window a fresh binder token through reflection before showWindow is
        // called.
        ReflectionHelpers.callInstanceMethod<Any>(service.window, "setToken",
            ClassParameter.from(IBinder::class.java, Binder()))
        service.showWindow(true)
        // The keyboard view is looked up by id in the shown window's decor view; the following
        // second of idle lets layout and theme loading settle.
        view = service.window.window!!.decorView.findViewById(R.id.custom_view)!!
        idle(1000)
    }

    /**
     * Matches labels ignoring case, so after shift "q" still finds the upper-case key.
     */
    private fun key(label: String) = view.keyboard.keys.first { it.label?.toString().equals(label, true) }

    private fun tap(key: BaseKeyBoard.Key, afterMs: Long = 500) {
        // Key geometry is relative to the padded content area, so padding is added to get the
        // key's centre in view coordinates.
        val x = view.paddingLeft + key.x + key.width / 2f
        val y = view.paddingTop + key.y + key.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down and up at the same point 20 ms apart make a plain tap. The idle afterwards runs any
        // delayed handling; a shorter afterMs lets two taps land close together.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
        idle(afterMs)
    }

    /**
     * Taps the first key whose primary code matches, e.g. 32 for space.
     */
    private fun tap(code: Int, afterMs: Long = 500) = tap(view.keyboard.keys.first { it.codes[0] == code }, afterMs)
    private fun type(text: String) = text.forEach { tap(key(it.toString())) }
    private fun text() = field.editable.toString()

    @Test
    fun typedKeysReachTheFieldAndTheFunctionKeysSwitchPanels() {
        type("hi")
        tap(32)
        assertEquals("hi ", text())
        // Each -5 deletes one character: first the space, then i, leaving h.
        tap(-5)
        tap(-5)
        assertEquals("h", text())
        // -4 reaches the field as an ENTER key down and up pair rather than as text.
        tap(-4)
        assertEquals(listOf(KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_ENTER),
            field.keys.map { it.action to it.keyCode })

        // -2 opens the number panel and -950 the symbol panel. -951 leads to a panel whose first
        // key is 1. Then -950 and -2 lead back to letters, as the final q shows.
        tap(-2)
        type("1")
        assertEquals("h1", text())
        tap(-950)
        type("[")
        assertEquals("h1[", text())
        tap(-951)
        assertEquals("1", view.keyboard.keys[0].label)
        tap(-950)
        tap(-2)
        type("q")
        assertEquals("h1[q", text())
    }

    @Test
    fun shiftUpperCasesOneLetterAndADoubleTapLocksIt() {
        // One shift tap makes the letter keys' codes upper case while 123 keeps -2. It lasts for
        // one letter, so ab types as Ab.
        tap(-1)
        assertEquals(-2, key("123").codes[0])
        assertEquals('Q'.code, key("q").codes[0])
        type("ab")
        assertEquals("Ab", text())

        // Two shift taps 100 ms apart lock it, so c and d are both capitals; a third tap releases
        // it and e stays lower case.
        tap(-1, afterMs = 100)
        tap(-1)
        type("cd")
        tap(-1)
        type("e")
        assertEquals("AbCDe", text())
    }

    /**
     * Fixture theme folder as an absolute path, used for every stored path below.
     */
    private val dir = File("src/test/resources/theme/res").absolutePath

    /** Stores a theme from the fixture's files and makes it current, as applying does, then reopens. */
    private fun apply(name: String, colors: String = "$dir/colors.xml", background: String = "keyboard_background.jpg") {
        val x = "$dir/drawable-xhdpi-v4"
        val theme = ThemeEntity(name, dir, colors, "$dir/drawable-xxhdpi-v4/$background",
            "$x/btn_keyboard_key_functional_normal.9.png", "$x/btn_keyboard_key_functional_pressed.9.png",
            "$x/btn_keyboard_key_normal_normal.9.png", "$x/btn_keyboard_key_normal_pressed.9.png",
            "$x/btn_keyboard_spacekey_normal_normal.9.png", "$x/btn_keyboard_spacekey_normal_pressed.9.png",
            "$x/sym_keyboard_delete_normal.png", "$x/sym_keyboard_shift.png", "$x/sym_keyboard_shift_locked.png", "")
        io { ThemeDb.myDb.getThemeDao().insertTheme(theme) }
        SharedPreferences.updateCurTheme(name)
        // Hiding and then showing again is what makes the service read the current theme anew.
        service.hideWindow()
        service.showWindow(true)
    }

    /**
     * Writes a colors file that sets only the key text colour, so a theme can vary that one value;
     * returns the file's path.
     */
    private fun colors(name: String, value: String) = File(service.cacheDir, "$name.xml").apply {
        writeText("<resources><color name=\"key_text_color_normal\">$value</color></resources>")
    }.path

    @Test
    fun shownWindowDrawsKeysInTheCurrentThemeAndKeepsDefaultsForWhatItLacks() {
        // themeInfo is one object whose fields change in place when a theme is applied, so their
        // default values are captured first.
        val info = view.themeInfo
        val defaults = listOf(info.bgKeyboard, info.icDelete, info.colorKey)
        // With no current theme, showing again keeps every default, and the view's background is
        // the default keyboard background.
        service.hideWindow()
        service.showWindow(true)
        waitFor { view.background === info.bgKeyboard }
        assertEquals(defaults, listOf(info.bgKeyboard, info.icDelete, info.colorKey))

        apply("ice_blade")
        // Theme loading finishes asynchronously, so poll for the colour to change.
        waitFor { info.colorKey != defaults[2] }
        assertEquals(Color.parseColor("#006064"), info.colorKey)
        assertNotSame(defaults[0], info.bgKeyboard)
        assertSame(info.bgKeyboard, view.background)
        // the theme has no delete icon: the default stays
        assertSame(defaults[1], info.icDelete)

        // Draws the laid-out view into a bitmap. A pixel two in from a key's corner falls on that
        // key's background, which differs between a normal key and the shift key.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val q = key("q")
        assertEquals(Color.parseColor("#B2EBF2"), bitmap.getPixel(q.x + 2, q.y + 2))
        val shift = view.keyboard.keys.first { it.codes[0] == -1 }
        assertEquals(Color.parseColor("#4DD0E1"), bitmap.getPixel(shift.x + 2, shift.y + 2))

        // white key text is taken; a colour that cannot be read keeps the last one
        apply("snow", colors("snow", "#FFFFFFFF"))
        waitFor { info.colorKey == Color.WHITE }
        val white = info.bgKeyboard
        apply("linked", colors("linked", "@color/white"), background = "wallpaper.webp")
        // Waiting for linked's new background confirms that theme was applied before its colour is
        // checked.
        waitFor { info.bgKeyboard !== white && view.background === info.bgKeyboard }
        assertEquals(Color.WHITE, info.colorKey)
    }
}
