/*
 * Loads one interstitial for a placement and caches it in MaxCache under that key before loading
 * begins, so readiness checks see it as soon as the SDK finishes. When offline, it reports failure
 * to the listener at once and creates no ad.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener

class MaxInstLoader(
    private val mContext: Activity,
    private val mAdId: String,
    private val mPlace: String
) {
    private var mMaxInterstitialAd: MaxInterstitialAd? = null

    internal val LOG_TAG = "hello-inst-$mPlace"

    fun canShow(): Boolean {
        return MaxCache.getInstAd(mPlace)?.isReady ?: false
    }

    fun loadAd(listener: AdLoadListener?) {
        if (!MaxAdUtil.hasONLINE()) {
            listener?.onAdLoadFailed()
            return
        }
        mMaxInterstitialAd = MaxInterstitialAd(mAdId, mContext)
        // Each call builds a new ad object and overwrites whatever was cached for this place.
        MaxCache.setInstCache(mPlace, mMaxInterstitialAd!!)
        mMaxInterstitialAd!!.setListener(MaxInstLoaderAdListener(this, listener))
        mMaxInterstitialAd!!.loadAd()
    }

}
