package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener of an ad's load. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
