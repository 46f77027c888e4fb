/*
 * Shows the help layout and closes when the close view is tapped, after the button sound plays.
 * Unless PreferenceManager.isFull() returns true, an interstitial may be loaded and is shown as
 * soon as loading ends.
 */
package com.welritia.acesolitairecircus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import utility.MagicTextView;

public class Help extends Activity {

	
	MagicTextView close;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help);
		
		
		close = (MagicTextView) findViewById(R.id.close);
		
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Music_Manager.play_Button();
				Help.this.finish();

			}
		});

		if(!PreferenceManager.isFull())
		loadAdvertisement();
	
		
	}
	
	
	
	void loadAdvertisement(){

		Random ad = new Random();

		// nextInt(4) gives 0 to 3, and only 2 skips the ad, so three chances in four.
		int decision = ad.nextInt(4);

		if(decision!=2)
			initAdMob();
		
	}

	String interstitialid = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private InterstitialAd  interstitial;

	void initAdMob(){
		
		
		interstitial = new InterstitialAd(this);
		
		 interstitial.setAdUnitId(interstitialid);
		 
		 interstitial.loadAd(new AdRequest.Builder().build());
		 
		 interstitial.setAdListener(new ToastAdListener(this){

			@Override
			public void onAdLoaded() {
			
				super.onAdLoaded();
				
				// The ad is shown only if it reports itself loaded, right when loading completes.
				if (interstitial.isLoaded()) {
					interstitial.show();
           }
			
				
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				
			}

		
			
		 });
	}
	
	
}
