/*
 * Shows the cached app-open ad for one place only if the interval gate passes and the ad is ready;
 * otherwise it calls onAdShowFailed right away.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener

class MaxOpenShower(private val mPlace: String) {

    val LOG_TAG = "hello-open-" + mPlace


    fun showAd(listener: AdShowListener?) {

        // Skip when the previous open ad was shown too recently
        val openLastShowTime = MaxAdUtil.getOpenLastShowTime()
        // A stored time of zero or less skips the gate. The check is inclusive, so if
        // MAX_OPEN_INTERVAL were 60, a gap of exactly 60000 ms would still fail.
        if (openLastShowTime > 0) {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - openLastShowTime) <= (MaxConst.MAX_OPEN_INTERVAL * 1000)) {
                listener?.onAdShowFailed()
                return
            }
        }

        val openAd = MaxCache.getOpenAd(mPlace)
        if (openAd != null && openAd.isReady) {
            openAd.setListener(MaxOpenShowListener(this, listener))
            openAd.showAd()
        } else {
            listener?.onAdShowFailed()
        }
    }
}
