/*
 * Receives the outcome of an ad load, either success or failure.
 */
package com.renvavan.fly.cool.anime.keyboard.ad.base

interface AdLoadListener {

    fun onAdLoaded()
    fun onAdLoadFailed()

}
