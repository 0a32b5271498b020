package com.renvavan.fly.cool.anime.keyboard.ad

import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener

/**
 * Relays the open-ad load result to the caller's listener; display events for open ads are
 * handled by MaxOpenShowListener.
 */
class MaxOpenLoadListener(
    private val loader: MaxOpenLoader,
    private val listener: AdLoadListener?
) : MaxAdListener {

    override fun onAdLoaded(p0: MaxAd) {
        listener?.onAdLoaded()
    }

    override fun onAdDisplayed(p0: MaxAd) {
    }

    override fun onAdClicked(p0: MaxAd) {
    }

    override fun onAdHidden(p0: MaxAd) {
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        Log.d(loader.LOG_TAG, "ad onAdLoadFailed")
        listener?.onAdLoadFailed()
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
    }
}
