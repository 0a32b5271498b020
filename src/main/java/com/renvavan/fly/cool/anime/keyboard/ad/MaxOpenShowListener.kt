/*
 * Forwards an app-open ad's display, click, close and display-failure events from AppLovin MAX to
 * an optional AdShowListener and logs each one. MaxOpenShower attaches it at show time, which
 * replaces the load listener.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener

class MaxOpenShowListener(
    private val shower: MaxOpenShower, private val listener: AdShowListener?
) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Log.d(shower.LOG_TAG, "ad is onAdShown")
        listener?.onAdShown()
    }

    /**
     * MaxAdUtil.updateOpenLastShowTime runs when the ad closes, not when it is displayed, and it
     * runs before the caller gets onAdClosed.
     */
    override fun onAdHidden(ad: MaxAd) {
        Log.d(shower.LOG_TAG, "ad is onAdClosed")
        MaxAdUtil.updateOpenLastShowTime()
        listener?.onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd) {
        Log.d(shower.LOG_TAG, "ad is onAdClicked")
        listener?.onAdClicked()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.d(shower.LOG_TAG, "ad is onAdShowFailed")
        listener?.onAdShowFailed()
    }
}
