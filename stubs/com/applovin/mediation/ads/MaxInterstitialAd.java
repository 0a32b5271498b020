package com.applovin.mediation.ads;

import android.app.Activity;

/**
 * Stand-in for the AppLovin MAX interstitial ad; see PlainMaxAd.
 */
public class MaxInterstitialAd extends PlainMaxAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }
}
