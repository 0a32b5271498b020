/*
 * Adapts the SDK's interstitial callbacks to the app's AdLoadListener, passing on only load
 * failures along with a log line under the loader's tag; the other events, including a successful
 * load, are ignored.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener

class MaxInstLoaderAdListener(
    private val loader: MaxInstLoader,
    private val listener: AdLoadListener?
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d(loader.LOG_TAG, "ad onAdLoadFailed")
        // With a null listener, the failure is only logged.
        listener?.onAdLoadFailed()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

    }
}
