package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.content.Context
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

/**
 * The framework's KeyboardView for a BaseKeyBoard: a touch finds the key under it and reports
 * onPress, onKey and onRelease to the listener. Subclasses draw the keys in onDraw.
 */
open class BaseKeyView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    KeyboardView(context, attrs, defStyleAttr) {

    interface OnKeyboardActionListener : KeyboardView.OnKeyboardActionListener

    override fun getKeyboard(): BaseKeyBoard = super.getKeyboard() as BaseKeyBoard

    fun setKeyboard(keyboard: BaseKeyBoard) = super.setKeyboard(keyboard)
}
