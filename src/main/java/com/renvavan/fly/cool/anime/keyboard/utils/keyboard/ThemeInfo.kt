/*
 * Loads the keyboard's drawables and key colour from app resources once, through a lazily created
 * shared instance. It combines the normal and pressed key backgrounds into one drawable, which
 * serves both normal and function keys.
 */
package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.utils.Tools

class ThemeInfo {
    companion object {
        /**
         * SYNCHRONIZED lazy ensures that concurrent first accesses build only one instance.
         */
        val themeInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ThemeInfo()
        }
    }

    private var bgPress =
        ContextCompat.getDrawable(
            MyApp.app,
            R.drawable.main_keybg
        )

    private var bgNormal =
        ContextCompat.getDrawable(
            MyApp.app,
            R.drawable.main_keybg
        )

    lateinit var bgKeyBlank: Drawable
    var icShift = ContextCompat.getDrawable(MyApp.app, R.mipmap.main_ic_shift)
    var icShiftUp = ContextCompat.getDrawable(MyApp.app, R.mipmap.main_ic_shift_up)
    lateinit var bgKeyNormal: Drawable

    lateinit var bgKeyFunction: Drawable

    var colorKey = MyApp.app.resources.getColor(R.color.white,null)

    var icDelete = ContextCompat.getDrawable(MyApp.app,R.mipmap.main_ic_delete)

    var bgKeyboard = ContextCompat.getDrawable(MyApp.app,R.mipmap.main_background)

    init {
        // bgKeyBlank, bgKeyNormal and bgKeyFunction are assigned only when their drawables resolve
        // to non-null. Reading one left unassigned throws UninitializedPropertyAccessException.
        ContextCompat.getDrawable(MyApp.app, R.drawable.main_bg_blank)?.let { bgKeyBlank = it }
        val normal = bgNormal
        val press = bgPress
        if (normal != null && press != null) {
            val drawable = Tools.createStatusDraw(normal, press)
            bgKeyNormal = drawable
            // Both fields hold the same drawable object, so a change made through one shows
            // through the other.
            bgKeyFunction = drawable
        }
    }

}
