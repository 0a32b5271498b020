/*
 * Sets up the process at launch by storing itself and its context in static fields, starting the
 * AppLovin SDK with MAX mediation, and hooking the open-ad manager into lifecycle events. It then
 * logs one Firebase Analytics event and reads the title strings and the bundled JSON into static
 * fields. MaxAdUtil.hasONLINE reads appContext, so nothing may use these fields before onCreate
 * has run.
 */
package com.renvavan.fly.cool.anime.keyboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvavan.fly.cool.anime.keyboard.ad.AdConstants
import com.renvavan.fly.cool.anime.keyboard.ad.AdOpenManager
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.utils.Tools

class MyApp : Application() {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * These are filled in onCreate, and reading any lateinit field before then throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var app: MyApp
        lateinit var stringArray: Array<String>
        lateinit var appContext: Context
        lateinit var allData: List<com.renvavan.fly.cool.anime.keyboard.entity.Data>
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        appContext = this.applicationContext

        // appContext is assigned above because the loads started in initMax's callback pass it.
        initMax()
        AdOpenManager.instance.init(this)

        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        val bundle = Bundle()
        firebaseAnalytics?.logEvent("openTest", bundle)

        stringArray = resources.getStringArray(R.array.title)

        // Bundled keyboard theme data
        val input = assets.open("oirjgslknga.json")
        val json = Tools.fileToString(input)
        val create = Gson()
        // Gson needs the anonymous TypeToken to keep the List element type; with a raw List it
        // would build untyped maps.
        allData = create.fromJson<List<com.renvavan.fly.cool.anime.keyboard.entity.Data>>(
            json, object :
                TypeToken<List<com.renvavan.fly.cool.anime.keyboard.entity.Data>?>() {
            }.type
        )
    }


    private fun initMax() {
        val sdk = AppLovinSdk.getInstance(this)
        sdk.mediationProvider = "max"
        // The three loads start only once the SDK reports that it has initialized, and each one
        // gets a new loader and no load listener.
        sdk.initializeSdk {
            MaxAdUtil.getOpenAdLoader(appContext, AdConstants.ID1, AdConstants.OPEN_MAIN)
                .loadAd(null)
            MaxAdUtil.getOpenAdLoader(appContext, AdConstants.ID2, AdConstants.INST_MAIN)
                .loadAd(null)
            MaxAdUtil.getOpenAdLoader(appContext, AdConstants.ID3, AdConstants.INST_OTHER)
                .loadAd(null)
        }
    }

}
