package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request (there is no ad server here); it carries no targeting. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
