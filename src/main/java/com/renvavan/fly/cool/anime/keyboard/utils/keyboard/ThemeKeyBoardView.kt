/*
 * Draws a keyboard whose keys take their backgrounds, icons and label colour from the shared
 * ThemeInfo.themeInfo object. onDraw chooses each key's look from its first key code and hands the
 * drawing to Tools.onDrawStrIcon. The caller sets key_shift_status to pick the shift icon.
 */
package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.inputmethodservice.Keyboard
import android.util.AttributeSet

import com.renvavan.fly.cool.anime.keyboard.utils.Tools

class ThemeKeyBoardView @JvmOverloads constructor(mycontext:Context,attributeSet:AttributeSet?=null, style:Int=0): BaseKeyView(mycontext,attributeSet,style){
    var mycontext=mycontext
    var themeInfo: ThemeInfo = ThemeInfo.themeInfo
    var key_mode: Int = 0
    var key_shift_status: Int = 0
    private val mPaint: Paint = Paint()
    init {
        mPaint.color=themeInfo.colorKey
        mPaint.textAlign=Paint.Align.CENTER
        mPaint.textSize=Tools.spCovertPx(16f)
    }
    override fun onDraw(canvas: Canvas) {
        // The colour is read again on every draw, so a colour loaded into themeInfo after
        // construction shows on the next redraw.
        mPaint.color=themeInfo.colorKey
        for (keyItem in keyboard.keys){
            val keyInfo= keyItem.codes[0];
            when(keyInfo){
                -951,-950,Keyboard.KEYCODE_MODE_CHANGE->{
                    Tools.onDrawStrIcon(this,keyItem,null,themeInfo.bgKeyFunction,mPaint,null,canvas)
                }
                Keyboard.KEYCODE_DELETE->{
                    Tools.onDrawStrIcon(this,keyItem,null,themeInfo.bgKeyFunction,mPaint,themeInfo.icDelete,canvas)
                }
                Keyboard.KEYCODE_DONE->{
                    Tools.onDrawStrIcon(this,keyItem,"⏎",themeInfo.bgKeyFunction,mPaint,null,canvas)
                }
                Keyboard.KEYCODE_SHIFT->{
                    // shift status 2 is locked and shows the locked icon
                    val icShift = if (key_shift_status == 2) themeInfo.icShiftUp else themeInfo.icShift
                    Tools.onDrawStrIcon(this,keyItem,null,themeInfo.bgKeyFunction,mPaint,icShift,canvas)
                }
                // 32 is the space character, drawn on the space-key background.
                32->{
                    Tools.onDrawStrIcon(this,keyItem,null,themeInfo.bgKeyBlank,mPaint,null,canvas)
                }
                else->{
                    // Every other key uses the normal background and passes no label or icon.
                    Tools.onDrawStrIcon(this,keyItem,null,themeInfo.bgKeyNormal,mPaint,null,canvas)
                }
            }
        }
    }
}
