package com.renvavan.fly.cool.anime.keyboard.utils

import android.content.Context
import com.renvavan.fly.cool.anime.keyboard.MyApp

object SharedPreferences {
    private val sp = MyApp.app.getSharedPreferences("key_board_sp", Context.MODE_PRIVATE)
    private val edit = sp.edit()

    fun updateCurTheme(unzipName: String) {
        edit.putString("cur_theme", unzipName)
        // apply() writes to disk in the background and reuses the one shared editor.
        edit.apply()
    }

    fun getCurTheme(): String? = sp.getString("cur_theme", "")
}
