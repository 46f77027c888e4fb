/*
 * Start screen of the game. onCreate sets one-draw mode, looks up and wires four buttons to this
 * activity, and may request an interstitial ad. onResume enables Continue only when a stored level
 * exists. onClick plays the button sound and then opens the play screen, Help or Settings. Help
 * and Settings stay disabled from their tap until the next onResume.
 */
package com.welritia.acesolitairecircus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import utility.MagicTextView;

public class HomeActivity extends Activity implements View.OnClickListener{

	MagicTextView  new_game,conti;
	
	Button help,setting;
	
	private InterstitialAd interstitial;
	String interstitialid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home_activity);
		// The mode is reset to one-draw on every creation of this screen.
		PreferenceManager.setGameMode(C.MODE_ONEDRAW);
		findViewIds();
		
		setClickListener();
		 int adcnt  =PreferenceManager.getad();
		 System.out.println("adcount:"+adcnt);
		 // An ad is tried only while isFull is false and the ad count is above 5, so a count of 6
		 // qualifies and a count of 5 does not.
		 if(!PreferenceManager.isFull())
		 {
			 if(adcnt>5)
		 			loadAdvertisement();
		 }
	}
	
	
	
	
	void findViewIds()
	{
		new_game = (MagicTextView) findViewById(R.id.new_game);
		conti = (MagicTextView) findViewById(R.id.conti);
		
		help = (Button) findViewById(R.id.help);
		setting = (Button) findViewById(R.id.setting);
	}
	
	
	void setClickListener()
	{
		new_game.setOnClickListener(this);
		conti.setOnClickListener(this);
		
		help.setOnClickListener(this);
		setting.setOnClickListener(this);
		
	}
	
	
	protected void onResume() {
		super.onResume();
		Engine.tempScore = 0;
		// The stored level counts from 0, so level 0 means nothing to continue: the button is
		// disabled and shows its pressed background.
		if(PreferenceManager.getLevel()==0)
		{
			conti.setEnabled(false);
			conti.setBackgroundResource(R.drawable.btn_home_screen_press);
		}
		else
		{
		conti.setEnabled(true);
		conti.setBackgroundResource(R.drawable.selector_btn_home);
		}
		setting.setEnabled(true);
		help.setEnabled(true);
	}
	
	
	@Override
	public void onClick(View v) {
		
		Music_Manager.play_Button();
		
		if(v==new_game)
		{ 
			// New Game clears the saved-board flag and stores score 0 at level 0, so the play
			// screen starts fresh instead of restoring.
			PreferenceManager.setStatusStored(false);
			PreferenceManager.putScore(0, 0);
			PreferenceManager.tempScore=0;
			Intent intent = new Intent(this, MainActivit.class);
			startActivity(intent);
		}else if(v==conti)
		{
			Intent intent = new Intent(this, MainActivit.class);
			startActivity(intent);
		}else if(v==help)
		{
			// Disabled until onResume re-enables it, so further taps cannot start Help again while
			// it opens.
			help.setEnabled(false);
			Intent intent = new Intent(this, Help.class);
			startActivity(intent);
		}else if(v==setting)
		{
			setting.setEnabled(false);
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		}
		}
	
	
	/**
	 * nextInt(4) returns 0 to 3, and only 2 skips, so an ad is requested three times in four.
	 */
	void loadAdvertisement()
	{
		Random random = new Random();
		int next = random.nextInt(4);
		if(next==2)
		 return ;
		else 
			initAdMob();
	}

	void initAdMob()
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(interstitialid);
		interstitial.loadAd(new AdRequest.Builder().build());
		// The listener shows the ad as soon as it loads; a load failure only reaches the
		// superclass handler.
		interstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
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
