package com.welritia.acesolitairecircus;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Tells the player with a Toast when an interstitial ad has loaded or failed to load.
 */
public class ToastAdListener extends AdListener {

	private Context mContext;

	public ToastAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
		// ScreensTest expects this exact text as the latest toast.
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The ad library's error code is shown as a plain number.
		Toast.makeText(mContext, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
	}
}
