package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest: a request for an ad, made by its Builder.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
