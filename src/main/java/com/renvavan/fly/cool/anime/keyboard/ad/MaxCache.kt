/*
 * Keeps at most one app-open ad and one interstitial per placement key, plus the last show times,
 * as process-wide state shared by the loaders and MaxAdUtil. Setting a key replaces any earlier ad
 * for it. Popping removes the ad, and after that the readiness checks for that key return false.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd

object MaxCache {

    private val mOpenCache = LinkedHashMap<String, MaxAppOpenAd>()
    private val mInstCache = LinkedHashMap<String, MaxInterstitialAd>()

    /**
     * Epoch milliseconds of the last interstitial show; it stays 0 until a show, so the first
     * interval check passes.
     */
    var mInstLastShowTime = 0L

    /**
     * Epoch milliseconds of the last open-ad show. 0 means none yet.
     */
    var mOpenLastShowTime = 0L

    fun setOpenCache(place: String, ad: MaxAppOpenAd) {
        mOpenCache[place] = ad
    }

    fun getOpenAd(place: String): MaxAppOpenAd? {
        return mOpenCache[place]
    }

    fun popOpenAd(place: String): MaxAppOpenAd? {
        return mOpenCache.remove(place)
    }

    fun setInstCache(place: String, ad: MaxInterstitialAd) {
        mInstCache[place] = ad
    }

    fun getInstAd(place: String): MaxInterstitialAd? {
        return mInstCache[place]
    }

    fun popInstAd(place: String): MaxInterstitialAd? {
        return mInstCache.remove(place)
    }

}
