/*
 * Shows the cached interstitial for one place only if the interval gate passes and the ad is
 * ready; otherwise it calls onAdShowFailed right away.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener

class MaxInstShower(private val mPlace: String) {

    val LOG_TAG = "hello-inst-" + mPlace


    fun showAd(listener: AdShowListener?) {
        // Skip when the previous interstitial was shown too recently
        val lastShowTime = MaxAdUtil.getInstLastShowTime()
        // A stored time of zero or less skips the gate. The check is inclusive, so if
        // MAX_INST_INTERVAL were 30, a gap of exactly 30000 ms would still fail.
        if (lastShowTime > 0) {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - lastShowTime) <= (MaxConst.MAX_INST_INTERVAL * 1000)) {
                listener?.onAdShowFailed()
                return
            }
        }
        val interAd = MaxCache.getInstAd(mPlace)
        if (interAd != null && interAd.isReady) {
            interAd.setListener(MaxInstShowListener(this, listener))
            interAd.showAd()
        } else {
            listener?.onAdShowFailed()
        }
    }
}
