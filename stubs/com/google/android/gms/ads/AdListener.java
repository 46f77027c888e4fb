package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener: told when an ad has loaded or failed to load.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
