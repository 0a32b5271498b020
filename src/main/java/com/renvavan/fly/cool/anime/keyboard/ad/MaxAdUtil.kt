/*
 * Gives call sites one place to build ad loaders and showers and to ask whether a placement can
 * show an ad now. Readiness comes from the ads held in MaxCache. The interstitial timing rule
 * compares the current time with the last show time stored there, which updateInstLastShowTime
 * refreshes.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.renvavan.fly.cool.anime.keyboard.MyApp

object MaxAdUtil {

    private const val LOG_TAG = "hello-MaxAdUtil"

    // Minimum gap between interstitials, in milliseconds
    private const val intervalTime = 20 * 1000

    fun getOpenAdLoader(context: Context, id: String, place: String): MaxOpenLoader {
        return MaxOpenLoader(context, id, place)
    }

    fun getOpenAdShower(place: String): MaxOpenShower {
        return MaxOpenShower(place)
    }

    fun canShowByOpen(place: String): Boolean {
        // False when nothing is cached for the place or the cached ad has not finished loading.
        return MaxCache.getOpenAd(place)?.isReady ?: false
    }

    fun getInstAdLoader(context: Activity, id: String, place: String): MaxInstLoader {
        return MaxInstLoader(context, id, place)
    }

    fun getInstAdShower(place: String): MaxInstShower {
        return MaxInstShower(place)
    }


    fun canShowByInst(place: String): Boolean {
        if (place == AdConstants.INST_MAIN || place == AdConstants.INST_OTHER) {
            return true
        }

        // Other places need both the time gap to have passed and a ready cached ad.
        if (outOfInterval()) {
            return MaxCache.getInstAd(place)?.isReady ?: false
        }
        return false
    }

    fun updateInstLastShowTime() {
        MaxCache.mInstLastShowTime = System.currentTimeMillis()
    }

    fun getInstLastShowTime(): Long = MaxCache.mInstLastShowTime

    fun updateOpenLastShowTime() {
        MaxCache.mOpenLastShowTime = System.currentTimeMillis()
    }

    fun getOpenLastShowTime(): Long = MaxCache.mOpenLastShowTime

    fun hasONLINE(): Boolean {
        val manager = MyApp.appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline.
        return manager.activeNetworkInfo?.isConnected ?: false
    }

    fun outOfInterval(): Boolean {
        // If the last show was at 100000 ms and now is 115000 ms, the difference of 15000 is not
        // above 20000, so this is false. The initial value of 0 lets any real clock pass.
        val outOfInterval = System.currentTimeMillis() - MaxCache.mInstLastShowTime > intervalTime
        Log.d(LOG_TAG, "outOfInterval: $outOfInterval")
        return outOfInterval
    }

}
