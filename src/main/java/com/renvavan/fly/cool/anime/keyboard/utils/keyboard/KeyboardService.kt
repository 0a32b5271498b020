/*
 * An input method service that inflates a custom keyboard view, gives it a key layout chosen by
 * the current panel mode, and turns key callbacks into edits on the current input connection.
 * onPress records shift timing that onKey then reads to drive a three-state shift machine, while
 * the mode keys rebuild the layout. The bound view is created in onCreateInputView, and every
 * later callback that touches the view depends on it.
 */
package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.databinding.CustomeKeyboardViewBinding
import com.renvavan.fly.cool.anime.keyboard.utils.Tools

class KeyboardService : InputMethodService(), BaseKeyView.OnKeyboardActionListener {

    private lateinit var _bind: CustomeKeyboardViewBinding

    // 0 = letters, 1 = numbers, 2 = symbols (index into uiViews)
    private var mode = 0

    /**
     * Indexed by mode, so mode must stay within 0..2 or uiViews[mode] throws.
     */
    private var uiViews = intArrayOf(R.xml.view_xml_abc, R.xml.view_xml_123, R.xml.view_xml_symbol)

    // 上次点击的时间
    private var lastTime = -11L

    // 是否快速点击
    private var double_ = false

    override fun onCreateInputView(): View {
        // _bind is lateinit, so this must run before any callback that reads the view.
        _bind = CustomeKeyboardViewBinding.inflate(layoutInflater, null, false)
        val customView = _bind.customView
        // 布局
        val baseKeyBoard = BaseKeyBoard(this, uiViews[mode])
        customView.keyboard = baseKeyBoard
        // 按键回调
        customView.setOnKeyboardActionListener(this)
        return _bind.root
    }


    /**
     * onKey reads double_ as set here, so this must run before onKey for the same key. Each press
     * resets the flag, and only a shift press within 340 ms of the previous shift press sets it.
     * For example, shift at 1000 ms and again at 1200 ms gives 200 < 340, so double_ is true.
     */
    override fun onPress(primaryCode: Int) {
        double_ = false
        if (primaryCode != Keyboard.KEYCODE_SHIFT) {
            return
        }
        if (SystemClock.elapsedRealtime() - lastTime < 340) {
            double_ = true
        }
        lastTime = SystemClock.elapsedRealtime()
    }

    override fun onRelease(primaryCode: Int) {

    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        when (primaryCode) {
            Keyboard.KEYCODE_SHIFT -> {
                shiftAction()
            }

            Keyboard.KEYCODE_DELETE -> {
                // Removes one character before the cursor and none after it.
                currentInputConnection.deleteSurroundingText(
                    1, 0
                )
            }

            // switch to the number panel
            -951 -> {
                mode = 1
                switchKeyBoardUiMode()
            }

            // switch to the symbol panel
            -950 -> {
                mode = 2
                switchKeyBoardUiMode()
            }

            // toggle between letters and numbers
            Keyboard.KEYCODE_MODE_CHANGE -> {
                // Letters go to numbers, while numbers and symbols both return to letters, so from
                // symbols this key goes 2 → 0 rather than 2 → 1.
                when (mode) {
                    0 -> {
                        mode = 1
                    }

                    1 -> {
                        mode = 0
                    }

                    2 -> {
                        mode = 0
                    }
                }
                switchKeyBoardUiMode()
            }

            Keyboard.KEYCODE_DONE -> {
                // Enter
                val event = KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_ENTER
                )
                // The matching key-up completes the press.
                currentInputConnection.sendKeyEvent(event)
                currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            }

            else -> {
                // The key code is taken as a UTF-16 char and committed with the cursor placed
                // after it; code 97 commits "a".
                val code = primaryCode.toChar()
                currentInputConnection.commitText(code.toString(), 1)
                // shift status 1 applies to a single key only
                if (_bind.customView.key_shift_status == 1) {
                    _bind.customView.key_shift_status = 0
                    Tools.caseSwitching(false, _bind.customView.keyboard)
                    _bind.customView.invalidateAllKeys()
                }
            }
        }
    }

    // shift status: 0 = normal, 1 = once, 2 = locked
    private fun shiftAction() {
        val customView = _bind.customView
        // From 0, a single tap gives 1 and a double tap gives 2, and both switch the keys to upper
        // case. From 1, a single tap returns to 0 and switches back to lower case, while a double
        // tap locks at 2 and leaves the case unchanged. From 2, any tap returns to 0. So two quick
        // taps from 0 go 0 → 1 → 2.
        when (customView.key_shift_status) {
            0 -> {
                if (double_) {
                    customView.key_shift_status = 2
                } else {
                    customView.key_shift_status = 1
                }
                Tools.caseSwitching(true, customView.keyboard)
                customView.invalidateAllKeys()
            }

            1 -> {
                if (!double_) {
                    Tools.caseSwitching(false, customView.keyboard)
                    customView.invalidateAllKeys()
                    customView.key_shift_status = 0
                } else {
                    customView.key_shift_status = 2
                }
            }

            2 -> {
                customView.key_shift_status = 0
                Tools.caseSwitching(false, customView.keyboard)
                customView.invalidateAllKeys()
            }
        }
    }

    /**
     * The swipe and text callbacks exist for the listener interface and do nothing here.
     */
    override fun swipeDown() {

    }

    override fun swipeRight() {

    }

    override fun swipeUp() {

    }

    override fun onText(text: CharSequence?) {

    }

    override fun swipeLeft() {

    }

    // wait Ui ready
    override fun onWindowShown() {
        super.onWindowShown()
        // The keyboard background is set inside the callback given to ThemeInfoManager, and
        // invalidate redraws the view with it.
        ThemeInfoManager.updateThemeInfo(_bind.customView.themeInfo) {
            _bind.customView.background = _bind.customView.themeInfo.bgKeyboard
            _bind.customView.invalidate()
        }
    }


    private fun switchKeyBoardUiMode() {
        val customView = _bind.customView
        // Each switch builds a new layout from uiViews for the current mode and passes the mode to
        // the view.
        customView.key_mode = mode
        customView.keyboard = BaseKeyBoard(this, uiViews[mode])
    }
}
