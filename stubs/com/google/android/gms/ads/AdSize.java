package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad size; nothing is laid out by it here. */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
