/*
 * Loads an app-open ad for one place and registers it in MaxCache under that place before loading
 * finishes, so MaxOpenShower can find it and check isReady.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.content.Context

import com.applovin.mediation.ads.MaxAppOpenAd
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener

class MaxOpenLoader(
    private val mContext: Context, private val mAdId: String, private val mPlace: String
) {

    private var mMaxAppOpenAd: MaxAppOpenAd? = null


    val LOG_TAG = "hello-open-" + mPlace

    private fun canShow(): Boolean {
        val openAd = MaxCache.getOpenAd(mPlace)
        if (openAd != null) {
            return openAd.isReady
        }
        return false
    }

    fun loadAd(listener: AdLoadListener?) {

        if (!MaxAdUtil.hasONLINE()) {
            listener?.onAdLoadFailed()
            return
        }


        // Each call creates a new MaxAppOpenAd that replaces the cached one. The listener is set
        // before loadAd, so the load result reaches the caller.
        mMaxAppOpenAd = MaxAppOpenAd(mAdId, mContext)
        MaxCache.setOpenCache(mPlace, mMaxAppOpenAd!!)
        mMaxAppOpenAd!!.setListener(MaxOpenLoadListener(this, listener))
        mMaxAppOpenAd!!.loadAd()
    }
}
