/*
 * Stores the current theme name in a private SharedPreferences file, writing it with apply and
 * reading it back with an empty-string default when nothing was saved.
 */
package com.renvavan.fly.cool.anime.keyboard.utils

import android.content.Context
import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.entity.ComConst

object SharedPreferences {
    private val sp = MyApp.app.getSharedPreferences(ComConst.SpName, Context.MODE_PRIVATE)
    private val edit = sp.edit()

    fun updateCurTheme(unzipName: String) {
        edit.putString(ComConst.sp_current_theme_key, unzipName)
        edit.apply()
    }

    fun getCurTheme(): String? = sp.getString(ComConst.sp_current_theme_key, "")
}
