/*
 * Receives shown-ad events; onAdShowFailed also covers interval and readiness refusals.
 */
package com.renvavan.fly.cool.anime.keyboard.ad.base

interface AdShowListener {

    fun onAdShown()

    fun onAdShowFailed()

    fun onAdRewarded()

    fun onAdClicked()

    fun onAdClosed()

}
