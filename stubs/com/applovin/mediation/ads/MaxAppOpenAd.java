package com.applovin.mediation.ads;

import android.content.Context;

/**
 * Stand-in for the AppLovin MAX app-open ad; see PlainMaxAd.
 */
public class MaxAppOpenAd extends PlainMaxAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
    }
}
