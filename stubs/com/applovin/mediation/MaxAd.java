package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX ad handed to listeners (see AppLovinSdk); the app reads nothing
 * from it.
 */
public interface MaxAd {
}
