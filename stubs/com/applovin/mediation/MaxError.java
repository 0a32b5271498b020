package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX error handed to listeners (see AppLovinSdk); the app reads
 * nothing from it.
 */
public interface MaxError {
}
