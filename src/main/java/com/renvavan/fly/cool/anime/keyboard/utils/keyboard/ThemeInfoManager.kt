/*
 * Loads the current theme's images and key text colour from files on disk into a shared ThemeInfo
 * object. updateThemeInfo takes the theme name saved in SharedPreferences and fetches its record
 * from ThemeDb on the IO dispatcher. It turns each stored path into a Drawable with covertDraw and
 * reads the colour with readKeyColor, then runs the caller's callback on the main thread. Any
 * image or colour that cannot be loaded leaves the matching ThemeInfo field as it was, so a
 * partial theme keeps the earlier values for the parts it lacks.
 */
package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Xml

import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.database.ThemeDb
import com.renvavan.fly.cool.anime.keyboard.utils.SharedPreferences
import com.renvavan.fly.cool.anime.keyboard.utils.Tools

import java.io.File
import java.io.StringReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.xmlpull.v1.XmlPullParser

object ThemeInfoManager {


    const val previewS="keyboard_preview_screenshot.jpg"
    const val previewWall="wallpaper.webp"
    const val dir_drawx="/drawable-xhdpi-v4/"
    const val dir_drawxx="/drawable-xxhdpi-v4/"
    const val dir_color="/colors.xml"


    const val bg_Keyboard="keyboard_background.jpg"
    const val bgKey_noraml="btn_keyboard_key_normal_normal.9.png"
    const val bgKey_press="btn_keyboard_key_normal_pressed.9.png"
    const val bgKeyFun_noraml="btn_keyboard_key_functional_normal.9.png"
    const val bgKeyFun_press="btn_keyboard_key_functional_pressed.9.png"
    const val bgKeyBlank_normal="btn_keyboard_spacekey_normal_normal.9.png"
    const val bgKeyBlank_press="btn_keyboard_spacekey_normal_pressed.9.png"
    const val color_Key="key_text_color_normal"

    const val icDelete_normal="sym_keyboard_delete_normal.png"
    const val icShift_= "sym_keyboard_shift.png"
    const val icShift_uplock= "sym_keyboard_shift_locked.png"

    /**
     * Returns null only when nothing exists at the path. An existing file is decoded with
     * BitmapFactory and wrapped with the app's resources, so the drawable takes their display
     * density.
     */
    private fun covertDraw(drawPath:String):Drawable?{
        val file= File(drawPath)
        if(!file.exists()){
            return null
        }
        val bitmap= BitmapFactory.decodeFile(drawPath)
        return BitmapDrawable(MyApp.app.resources,bitmap);
    }

    /**
     * Returns null when the file is missing, no <color> or <item> entry is named
     * key_text_color_normal, or its text is no colour that Color.parseColor reads. The first
     * matching entry wins.
     */
    private fun readKeyColor(colorXmlPath:String):Int?{
        val file= File(colorXmlPath)
        if(!file.exists()){
            return null
        }
        val parser = Xml.newPullParser().apply {
            // 禁用命名空间处理
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // The whole file is read into memory and parsed from a string rather than streamed.
            setInput(StringReader(file.readText()))
        }

        var eventType = parser.eventType
        // Walks every event in document order. The loop ends early only by returning at the first
        // matching entry, so a later entry with the same name is never read.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // 匹配<color>或<item>标签
                    if (parser.name == "color" || parser.name == "item") {
                        // 获取name属性值，若匹配则读取标签内容
                        val nameAttr = parser.getAttributeValue(null, "name")
                        if (nameAttr == color_Key) {
                           // Color.parseColor throws on text it cannot parse, such as "@color/x".
                           return try { Color.parseColor(parser.nextText()) } catch (e: IllegalArgumentException) { null }
                        }
                    }
                }
            }
            eventType = parser.next()
        }
        return null
    }

    /**
     * Updates themeInfo in place and then signals through updateCallback. When no current theme is
     * stored it returns at once and the callback is never called. Once a theme name exists, the
     * callback runs on the main thread whether or not the database holds a matching record.
     */
    fun updateThemeInfo(themeInfo: ThemeInfo,updateCallback: () -> Unit){
        val curTheme= SharedPreferences.getCurTheme()
        if(curTheme==null){
            return
        }
        // A new scope is made for each call and is not kept, so overlapping calls are not
        // cancelled and may finish in any order.
        CoroutineScope(Dispatchers.IO).launch {
            val themeBean = ThemeDb.myDb.getThemeDao().queryTheme(curTheme)
            if(themeBean!=null) {
                val bgKeyBoard = covertDraw(themeBean.bgKeyboardPath)
                if (bgKeyBoard != null) {
                    themeInfo.bgKeyboard = bgKeyBoard
                }
                // Key backgrounds need both the normal and the pressed image. If either file is
                // missing, bgKeyNormal keeps its old value and is not set from just one image. The
                // function-key and space-key pairs below follow the same rule.
                val bgKeyNormal = covertDraw(themeBean.bgNormalPath)
                if (bgKeyNormal != null) {
                    val bgKeyNormalPress = covertDraw(themeBean.bgNormalPressPath)
                    if (bgKeyNormalPress != null) {
                        themeInfo.bgKeyNormal = Tools.createStatusDraw(bgKeyNormal, bgKeyNormalPress)
                    }
                }
                val bgKeyFunNormal = covertDraw(themeBean.bgFunNormalPath)
                if (bgKeyFunNormal != null) {
                    val bgKeyFunNormalPress = covertDraw(themeBean.bgFunPressPath)
                    if (bgKeyFunNormalPress != null) {
                        themeInfo.bgKeyFunction =
                            Tools.createStatusDraw(bgKeyFunNormal, bgKeyFunNormalPress)
                    }
                }
                val bgKeyBlankNormal = covertDraw(themeBean.bgKeyBlankNormalPath)
                if (bgKeyBlankNormal != null) {
                    val bgKeyBlankNormalPress = covertDraw(themeBean.bgKeyBlankPressPath)
                    if (bgKeyBlankNormalPress != null) {
                        themeInfo.bgKeyBlank =
                            Tools.createStatusDraw(bgKeyBlankNormal, bgKeyBlankNormalPress)
                    }
                }
                // Each single icon replaces its field only when its own file loads.
                val icDeleteDraw = covertDraw(themeBean.icDeletePath)
                if (icDeleteDraw != null) {
                    themeInfo.icDelete = icDeleteDraw
                }

                val icShiftDraw = covertDraw(themeBean.icShiftPath)
                if (icShiftDraw != null) {
                    themeInfo.icShift = icShiftDraw
                }
                val icShiftupDraw = covertDraw(themeBean.icShiftUpPath)
                if (icShiftupDraw != null) {
                    themeInfo.icShiftUp = icShiftupDraw
                }
                val keyColor = readKeyColor(themeBean.colorPath)
                // null is readKeyColor's "not found" result, so colorKey is left unchanged then.
                if (keyColor != null) {
                    themeInfo.colorKey = keyColor
                }
            }
            // The callback runs on the main thread, so it can work with views, for example to
            // redraw the keyboard. All field writes above finish before it runs.
            withContext(Dispatchers.Main){
                updateCallback()
            }
        }
    }

}
