/*
 * Hosts the play screen: a libGDX view running Aceas inside an Android layout with score, time,
 * undo and menu controls, a level-up/game-over panel and an exit dialog. The game reports back
 * through the static Handler built in initHandler, whose messages refresh score and time, hide the
 * splash, open the end panel and toggle undo. A full wake lock is acquired in onCreate and
 * onResume and released in onDestroy. Confirming exit saves the board with setGameDataToPref,
 * while next and retry update the stored score and restart this activity with its own intent.
 */
package com.welritia.acesolitairecircus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import facebook.FacebookManager;

import java.lang.reflect.Method;
import java.util.Random;

import utility.MagicTextView;

public class MainActivit extends AndroidApplication implements IGame,
		View.OnClickListener {

	private Aceas gameComponent;
	private View gameView;
	private Context context;
	
	private FrameLayout LevelUp;
	private FrameLayout baseLayout;
	private FrameLayout splash;
	private FrameLayout parentContainer;
	private FrameLayout exitDialogue;
	
	MagicTextView levelview, scoreview, timeview, nextLevel, retry,
			levelup_level, levelupscore,
			Logo;
	MagicTextView exitText,yesbutton,nobutton;
	
	/**
	 * Static, so game code reaches it through getHandler; each new instance replaces it in
	 * initHandler.
	 */
	public static Handler gameHandler;
	Button Menu, undo;

	int level;
	
	long Score;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	Random random = new Random();

	/**
	 * Set once LEVELUP or GAMEOVER arrives; after that, score and time messages stop copying
	 * tempScore and the time string, so the panel's score stays fixed.
	 */
	boolean levelAdvanced = false;

	/**
	 * True until the first time update, so the splash is hidden exactly once.
	 */
	boolean splashdraw = true;
	
	/*facebook starts*/
	
		public static final String[] FB_PERMISSIONS = { "email", "publish_stream",
			"read_friendlists" };

		FacebookManager fb_mngr;

	String levelText,ScoreText,TimeText;
	MagicTextView homeBtn;
	String FILENAME = "AndroidSSO_data";
	String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/*Facebook Ends*/
	
	/*Interstitial Advertisement*/
	private InterstitialAd interstitial;
	String interstitialid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Random draw from 0 to 3 for the end-panel ad; a draw of 2 means no ad.
	 */
	int no;
	
	Button fbutton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// FULL_WAKE_LOCK keeps the screen on during play.
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "whatever");
		wakeLock.setReferenceCounted(false);

		super.onCreate(savedInstanceState);
		
		// The layout is set before findViewsbyIds, because findViewById only finds views in the
		// inflated layout.
		setContentView(R.layout.play_screen);
		
		// attemptScore is static, so it survives the finish-and-restart done by next and retry; it
		// is zeroed on each creation here.
		attemptScore=0;
		wakeLock.acquire();
		
		fb_mngr = new FacebookManager(this, APP_ID, FB_PERMISSIONS);
		findViewsbyIds();
		initScreen();
		// Appended as the last child, so in this FrameLayout the game view draws after the
		// children already present.
		parentContainer.addView(getGameScreen(),
				parentContainer.getChildCount());

		Score = 0;
		
		nextLevel.setOnClickListener(this);
		retry.setOnClickListener(this);
		Menu.setOnClickListener(this);
		
		homeBtn.setOnClickListener(this);
		yesbutton.setOnClickListener(this);
		nobutton.setOnClickListener(this);
		
		fbutton.setOnClickListener(this);
		undo.setOnClickListener(this);
		
		

		// Placeholder text until the first UPDATETIME message arrives.
		scoreview.setText("Score: 00");
		timeview.setText("Time: 00:00");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// These flags are static and survive the finish-and-restart, so each creation clears them.
		C.isGameOver = false;
		C.isLevelUp = false;
		
	}

	/**
	 * Points won on this board so far, subtracted from the stored score on retry.
	 */
	static long attemptScore;
	
	/**
	 * Saves the board for Continue by marking the status stored and writing each array as its
	 * values, each followed by a comma: for example, {4, 9} becomes "4,9,". Remaining time, the
	 * two stats, current1, finished and both top counters are stored as single values.
	 */
	void setGameDataToPref() {

		PreferenceManager.setStatusStored(true);

		PreferenceManager.setRemainingTime(gameComponent.tManager.rem);
		StringBuilder strTemp = new StringBuilder();
		int i;
		for (i = 0; i < gameComponent.TextureManager.tempSprite.length; i++) {
			strTemp.append(gameComponent.TextureManager.tempSprite[i]).append(
					",");
		}
		PreferenceManager.setTempSprite(strTemp.toString());
		System.out.println("put temp is.." + strTemp);

		// destroy pos array

		StringBuilder strPos = new StringBuilder();
		for (i = 0; i < gameComponent.TextureManager.pos.length; i++) {
			strPos.append(gameComponent.TextureManager.pos[i]).append(",");
		}

		System.out.println("destroyes pos is...." + strPos.toString());
		PreferenceManager.putPosArray(strPos.toString());

		// end of destroy pos array

		// store status; selected cards are reset to target creation
		StringBuilder str = new StringBuilder();
		for (i = 0; i < gameComponent.TextureManager.status.length; i++) {
			// Before status is written, each SELECTED card is switched in the live game to
			// TARGETCREATION with animation steps 200, so no selection is saved; the running board
			// changes too.
			if (gameComponent.TextureManager.status[i] == Engine.SELECTED) {
				gameComponent.AnimationManager[i].steps = 200;
				gameComponent.TextureManager.status[i] = Engine.TARGETCREATION;

			}
			str.append(gameComponent.TextureManager.status[i]).append(",");
		}
		PreferenceManager.putStatusArray(str.toString());
		// store xpos

		StringBuilder xpos = new StringBuilder();
		for (i = 0; i < gameComponent.xPos.length; i++) {
			xpos.append(gameComponent.xPos[i]).append(",");
		}
		PreferenceManager.putXposArray(xpos.toString());
		System.out.println("..............................."
				+ xpos.toString());

		// end of store xpos

		// set remaining array

		StringBuilder RS = new StringBuilder();
		for (i = 0; i < gameComponent.TextureManager.remainingSprite.length; i++) {
			RS.append(gameComponent.TextureManager.remainingSprite[i]).append(
					",");
		}
		PreferenceManager.putRemainingSprite(RS.toString());

		System.out.println("set remaining sprite is..." + RS.toString());
		// end of put remaining array

		// store ypos

		StringBuilder ypos = new StringBuilder();
		for (i = 0; i < gameComponent.yPos.length; i++) {
			ypos.append(gameComponent.yPos[i]).append(",");
		}
		PreferenceManager.putYposArray(ypos.toString());
		System.out.println("..............................."
				+ ypos.toString());

		// end of store ypos

		// put stats
		PreferenceManager.setStat1(gameComponent.TextureManager.stat1);
		PreferenceManager.setStat2(gameComponent.TextureManager.stat2);
		System.out.println("set stat 1 is..."
				+ gameComponent.TextureManager.stat1);
		System.out.println("set stat 2 is..."
				+ gameComponent.TextureManager.stat2);
		// end of put stats

		// get stats

		System.out.println("testing stat1 is..." + PreferenceManager.getStat1());
		System.out.println("testing stat2 is..." + PreferenceManager.getStat2());

		// end of get stats

		PreferenceManager.setCurrent1(gameComponent.TextureManager.current1);
		// Both the saved flag and the arrays stay in preferences until a new game, a level-up or
		// retry clears the flag.
		PreferenceManager.setFinish(gameComponent.TextureManager.finished);
		PreferenceManager.setCounterForTop1(gameComponent.TextureManager.counterForTop1);
		PreferenceManager.setCounterForTop2(gameComponent.TextureManager.CounterForTop2);

	}


	/**
	 * Requests an interstitial and shows it once loaded; both end panels call this.
	 */
	void initAdMobFullScreen()
	{
	interstitial = new InterstitialAd(this);
	interstitial.setAdUnitId(interstitialid);
	interstitial.loadAd(new AdRequest.Builder().build());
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
	
	
	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		// The lock is not reference counted, so the second acquire after onCreate's is undone by
		// the one release in onDestroy.
		wakeLock.acquire();
	}

	/**
	 * Back opens the exit dialog instead of finishing.
	 */
	public void onBackPressed() {
		ExitFunction();
	}

	@Override
	protected void onDestroy() {
		wakeLock.release();

		super.onDestroy();
	}

	private void findViewsbyIds() {
		
		LevelUp = (FrameLayout) findViewById(R.id.levelup);
		LevelUp.setVisibility(View.GONE);
		baseLayout = (FrameLayout) findViewById(R.id.gamebaseLayout);
		Logo = (MagicTextView) findViewById(R.id.text_nextlevel);
			levelup_level = (MagicTextView) findViewById(R.id.next_level);
		splash = (FrameLayout) findViewById(R.id.splashscreen);
		parentContainer = (FrameLayout) findViewById(R.id.parentLayout);
		scoreview = (MagicTextView) findViewById(R.id.score);
		timeview = (MagicTextView) findViewById(R.id.time);
		levelview = (MagicTextView) findViewById(R.id.level);
		Menu = (Button) findViewById(R.id.home);
		
		nextLevel = (MagicTextView) findViewById(R.id.next);
		retry = (MagicTextView) findViewById(R.id.retry);
		undo = (Button) findViewById(R.id.undo);
		// The stored level counts from 0, so level 0 displays "Level: 1".
		levelview.setText("Level: "+ (PreferenceManager.getLevel() + 1));
		homeBtn = (MagicTextView) findViewById(R.id.menu);
		fbutton= (Button) findViewById(R.id.facebook);
		levelupscore = (MagicTextView) findViewById(R.id.level_score);
		/*Exit Dialog Box*/
		exitDialogue = (FrameLayout) findViewById(R.id.exit_dialogue);
		// The exit dialog and the level-up panel both start hidden.
		exitDialogue.setVisibility(View.GONE);
		yesbutton = (MagicTextView) findViewById(R.id.exit_yes);
		nobutton = (MagicTextView) findViewById(R.id.exit_No);
		/*Exit Dialog Box Ends*/
	}

	private void initScreen() {
		context = this;
		// The handler is created before the game component, so it already exists when setIGame
		// hands the game this activity.
		initHandler();
		initGameComponent();
		initGame();
	}

	private void initGame() {

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Asks libGDX for an OpenGL ES 1.x context rather than 2.0.
		cfg.useGL20 = false;
		// Returns the game's view without attaching it; onCreate adds it to parentContainer.
		gameView = initializeForView(gameComponent, cfg);

	}

	private void initGameComponent() {
		gameComponent = new Aceas();
		gameComponent.setIGame(this);
	}

	private View getGameScreen() {
		return gameView;
	}

	@Override
	public Handler getHandler() {
		return gameHandler;
	}

	@Override
	public void initHandler() {
		gameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case Engine.EXIT_GAME:
					Toast.makeText(context, "Game Exit", Toast.LENGTH_SHORT)
							.show();
					gameComponent.StopGame();
					break;
				// Score copies tempScore only before the level ends; the text is rewritten either
				// way, so after the end it keeps showing the frozen Score.
				case Engine.UPDATESCORE:
					if (!levelAdvanced)
						Score = PreferenceManager.tempScore;
					scoreview.setText("Score: " + Score);
					break;

				case Engine.UPDATETIME:
					if (!levelAdvanced)
						Score = PreferenceManager.tempScore;
					scoreview.setText("Score: " + Score);
					if (!levelAdvanced)
						timeview.setText(PreferenceManager.timeString);
					if (splashdraw == true) {
						splashdraw = false;
						splash.setVisibility(View.GONE);

					}
					break;
				case Engine.LEVELUP:
					levelAdvanced = true;
					levelUp();

					break;
				case Engine.GAMEOVER:
					levelAdvanced = true;
					initGameOver();

					break;
				}
				// Messages 10 and 11 are checked outside the switch: 10 disables undo and shows
				// its pressed image, and 11 restores both.
				if(msg.what==10)
				{
					undo.setEnabled(false);
					undo.setBackgroundResource(R.drawable.playing_reload_bnt_press);
				}
				
				
				if(msg.what == 11)
				{
					undo.setEnabled(true);
					undo.setBackgroundResource(R.drawable.selector_reload);
				}
				
				if(msg.what == 12) //stop animation for a particular position
				{
					// arg1 is used directly as an index into AnimationManager.
					gameComponent.AnimationManager[msg.arg1].steps = 101;
				}
				// Returning false lets the Handler also run its own handleMessage.
				return false;
			}

			// The game-over panel shows retry and the share button and hides next; undo and menu
			// stay disabled until retry re-enables the menu.
			private void initGameOver() {
				undo.setEnabled(false);
				Menu.setEnabled(false);
				LevelUp.setVisibility(View.VISIBLE);
				fbutton.setVisibility(View.VISIBLE);
				nextLevel.setVisibility(View.GONE);
				retry.setVisibility(View.VISIBLE);
				// The panel shows the stored level plus one, the same number as the level label.
				level = PreferenceManager.getLevel() + 1;
				levelup_level.setText(getApplicationContext().getResources()
						.getString(R.string.level) + " " + level);
				Score = PreferenceManager.getScore();
				// This text is replaced a few lines below, so the panel ends up showing the score
				// label with tempScore.
				levelupscore.setText("" + Score);
				Logo.setText(getApplicationContext().getResources()
						.getString(R.string.game_over));
				levelupscore.setText(getApplicationContext().getResources().getString(R.string.score)+ " " + PreferenceManager.tempScore);
				// An ad is requested when isFull is false and the draw is not 2, so three times in
				// four.
				no = random.nextInt(4);
				System.out.println("no is.." + no);
				if(!PreferenceManager.isFull())
				 {
					 if(no!=2)
					 {
				 initAdMobFullScreen();
					 }
				 }
				
			}

			// The level-up panel shows next and hides retry, with undo and menu disabled.
			private void levelUp() {
				Menu.setEnabled(false);
				LevelUp.setVisibility(View.VISIBLE);
				undo.setEnabled(false);
				nextLevel.setVisibility(View.VISIBLE);
				retry.setVisibility(View.GONE);
				nextLevel.setText(getApplicationContext().getResources()
						.getString(R.string.next));
				Score = PreferenceManager.tempScore;
				// Level is read before putScore raises it, so the panel names the level just won.
				// For example, stored level 2 shows "Level 3", then putScore(score, 3) makes the
				// restarted screen show "Level: 4".
				level = PreferenceManager.getLevel() + 1;
				levelup_level.setText(getApplicationContext().getResources()
						.getString(R.string.level) + " " + level);
				Score = PreferenceManager.getScore();
				// Stores the current score under the next level, so the level advances before this
				// screen restarts; a saved board of the level just won is no longer continued.
				PreferenceManager.putScore(PreferenceManager.getScore(),
						(PreferenceManager.getLevel() + 1));
				PreferenceManager.setStatusStored(false);
				levelupscore.setText(getApplicationContext().getResources().getString(R.string.score)+ " " + Score);
				no = random.nextInt(4);
				System.out.println("no is.." + no);
				 if(!PreferenceManager.isFull())
				 {
					 if(no!=2)
					 {
				 initAdMobFullScreen();
					 }
				 }
			}
		});
	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_Button();
		switch (v.getId()) {
		case R.id.exit_No:
			undo.setEnabled(true);
			gameresume();
			break;
		// Confirming exit saves the board before finishing; undo is re-enabled because
		// ExitFunction disabled it.
		case R.id.exit_yes:
			undo.setEnabled(true);
			setGameDataToPref();
			finish();
			System.gc();
			break;
		case R.id.facebook:
			System.out.println("facebook clicked");
			// The share text uses the level and Score fields set when an end panel opened; before
			// that, level still holds its field default of 0.
			String message = "Enjoying wonderful cards and miscellaneous animation of AceSolitaireCircus Game at "
					+ "level "
					+ level
					+ " with score "
					+ Score
					+ ".";
			String Url="https://play.google.com/store/apps/details?id=com.welritia.acesolitairecircus";
			String UrlTitle="Ace Solitaire Circus";
			String ImageUrl = "http://media.example/appsicon/acesolitairecircus.png";
			fb_mngr.FBPost(message,Url,UrlTitle,ImageUrl);
			
			break;
		case R.id.home:
			
			ExitFunction();
			break;
		// Menu finishes without calling setGameDataToPref.
		case R.id.menu:
			undo.setEnabled(true);
			finish();
			
			System.gc();
			break;
		// Next restarts the screen by finishing and then starting the same intent; the new
		// onCreate reads the level that levelUp raised.
		case R.id.next:
			undo.setEnabled(true);
			Engine.tempScore = 0;
			LevelUp.setVisibility(View.GONE);
			PreferenceManager.setStatusStored(false);
			Menu.setEnabled(true);
			 Intent intent = getIntent();
			 finish();
			 System.gc();
			 startActivity(intent);
			
			 // Swaps in the fade animations for this transition.
			 setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
			break;

		case R.id.retry:
			undo.setEnabled(true);
			
			// Removes attemptScore from the stored score before replaying the same level; the score
			// line shows that score, as it does after New Game.
			PreferenceManager.putScore(PreferenceManager.getScore()-attemptScore,PreferenceManager.getLevel());
			PreferenceManager.tempScore = PreferenceManager.getScore();
			Engine.tempScore = 0;
			LevelUp.setVisibility(View.GONE);
			
			PreferenceManager.setStatusStored(false);
			Menu.setEnabled(true);
			 Intent intent1 = getIntent();
			 finish();
			 System.gc();
			 startActivity(intent1);
			
			 setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
			break;
		}
	

		if(v==undo)
		{
			// Undo is handled by the game component.
			gameComponent.doUndo();
		}

}

	/**
	 * Restores touch, hides the dialog and resumes the game; this undoes ExitFunction.
	 */
	private void gameresume() {
		gameComponent.isTouch = true;
		exitDialogue.setVisibility(View.GONE);
		gameComponent.gameResume();
	}

	/**
	 * Pauses the game and blocks touch before showing the dialog; undo stays disabled until the No
	 * or yes button re-enables it.
	 */
	private void ExitFunction() {
		
		gamepause();
		
		undo.setEnabled(false);
		
		exitDialogue.setVisibility(View.VISIBLE);

	}
	private void gamepause() 
	{
		gameComponent.isTouch = false;
		
		gameComponent.gamePause();
	}
	/**
	 * Looks up overridePendingTransition by reflection and invokes it with the two animation ids;
	 * any exception is swallowed, so the transition is then left unchanged.
	 */
	public static void setActivityAnimation(Activity activity,
			int fadeInAnimation, int fadeOutAnimation) {
		Method method;
		try {
			method = Activity.class.getMethod("overridePendingTransition",
					new Class[] { int.class, int.class });
			method.invoke(activity, new Object[] {
					Integer.valueOf(fadeInAnimation),
					Integer.valueOf(fadeOutAnimation) });
		} catch (Exception e) {
			// Can't change animation
		}
	}
}
