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

    override fun onAdLoaded(ad: MaxAd) {
        listener?.onAdLoaded()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d(loader.LOG_TAG, "ad onAdLoadFailed")
        listener?.onAdLoadFailed()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
