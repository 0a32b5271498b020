/*
 * Test listener that appends one word per callback to events, in call order, so a test can compare
 * the exact sequence an ad shower reported.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener

/** Records what a shower reports. */
class Shows : AdShowListener {
    val events = mutableListOf<String>()
    override fun onAdShown() { events += "shown" }
    override fun onAdShowFailed() { events += "failed" }
    override fun onAdRewarded() { events += "rewarded" }
    override fun onAdClicked() { events += "clicked" }
    override fun onAdClosed() { events += "closed" }
}
