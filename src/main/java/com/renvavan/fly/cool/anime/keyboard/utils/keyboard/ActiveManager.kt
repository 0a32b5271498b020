/*
 * Checks through system settings and the input method service whether this app's keyboard is
 * enabled and whether it is the current default input method, querying fresh on each property
 * read.
 */
package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.renvavan.fly.cool.anime.keyboard.MyApp

object ActiveManager {

    private val inputMethodManager = MyApp.app
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


    val isSelect: Boolean get() {
        val activeInputMethodId = Settings.Secure.getString(
            MyApp.app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
        )
        // The setting can be null when no default is stored; the stored id is matched against this
        // app's package name as a prefix.
        return activeInputMethodId != null && activeInputMethodId.startsWith(MyApp.app.packageName)
    }

    val isEnable: Boolean get() {
        val enabledInputMethodList = inputMethodManager.enabledInputMethodList
        for (inputMethodInfo in enabledInputMethodList) {
            if (inputMethodInfo.id.startsWith(MyApp.app.packageName)) {
                return true
            }
        }
        return false
    }

}
