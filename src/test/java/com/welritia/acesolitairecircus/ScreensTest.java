/*
 * Robolectric checks of the home, help and settings screens: their labels and enabled states, the
 * button sound each control plays through Music_Manager's SoundPool, and how often interstitials
 * show on home, help and the game's overlays. Music_Manager.Mute and InterstitialAd.shownCount are
 * static, so each test starts and ends with sound on and the count at zero.
 */
package com.welritia.acesolitairecircus;

import static com.welritia.acesolitairecircus.Player.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class ScreensTest {

	/**
	 * Running before and after every test keeps a muted sound or an ad count from one test out of
	 * the next.
	 */
	@Before
	@After
	public void soundOnAndNoAdsShown() {
		Music_Manager.sound_Task();
		InterstitialAd.shownCount = 0;
	}

	/**
	 * Reads Music_Manager's private static SoundPool by reflection, so its shadow can report which
	 * raw resources were played.
	 */
	private static ShadowSoundPool sounds() throws ReflectiveOperationException {
		Field field = Music_Manager.class.getDeclaredField("spool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(null));
	}

	@Test
	public void homeShowsItsFourControlsEachWithTheButtonSound() throws Exception {
		ActivityController<HomeActivity> controller = launch();
		HomeActivity home = controller.get();
		assertEquals("New Game", text(home, R.id.new_game));
		assertEquals("Continue", text(home, R.id.conti));
		assertEquals("Help", text(home, R.id.help));
		assertEquals("Settings", text(home, R.id.setting));
		// With no stored score or level, Continue starts disabled.
		assertFalse(home.findViewById(R.id.conti).isEnabled());

		// A stored score and level enable Continue once home resumes.
		PreferenceManager.putScore(75, 2);
		controller.pause().resume();
		assertTrue(home.findViewById(R.id.conti).isEnabled());

		// Clearing the played sounds before each click ties the button sound to that one control.
		for (int id : new int[] { R.id.new_game, R.id.conti, R.id.help, R.id.setting }) {
			sounds().clearPlayed();
			home.findViewById(id).performClick();
			assertTrue(sounds().wasResourcePlayed(R.raw.button));
		}
		// The started activity read here must be the settings screen opened by the loop's last
		// click.
		assertEquals(SettingActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpShowsItsTextAndCloseReturnsHome() throws Exception {
		ActivityController<HomeActivity> home = launch();
		home.get().findViewById(R.id.help).performClick();
		// Help disables its own button once clicked; it is enabled again when home resumes after
		// Help closes.
		assertFalse(home.get().findViewById(R.id.help).isEnabled());
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		assertEquals(help.getString(R.string.helptext), text(help, R.id.help_text));

		sounds().clearPlayed();
		// Close must play the button sound and finish Help.
		help.findViewById(R.id.close).performClick();
		assertTrue(sounds().wasResourcePlayed(R.raw.button));
		assertTrue(help.isFinishing());
		home.pause().resume();
		assertTrue(home.get().findViewById(R.id.help).isEnabled());
	}

	@Test
	public void settingsSoundButtonTurnsTheSoundsOffAndOn() throws Exception {
		HomeActivity home = launch().get();
		home.findViewById(R.id.setting).performClick();
		SettingActivity settings = Robolectric
				.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Button sound = settings.findViewById(R.id.sound);
		assertEquals("Sound: On", sound.getText().toString());

		// The first click mutes: the label reads Off and a card tap plays nothing.
		sound.performClick();
		assertEquals("Sound: Off", sound.getText().toString());
		sounds().clearPlayed();
		Music_Manager.play_Tap();
		assertFalse(sounds().wasResourcePlayed(R.raw.cardtap));

		// The second click unmutes before playing the button sound, so that sound is heard; the
		// first click's sound was cleared above and does not count.
		sound.performClick();
		assertEquals("Sound: On", sound.getText().toString());
		assertTrue(sounds().wasResourcePlayed(R.raw.button));
	}

	@Test
	public void interstitialsShowOnHomeFromTheSixthOpeningAndOnHelp() {
		// getad counts every home opening, and the first five show no interstitial.
		for (int i = 0; i < 5; i++)
			launch();
		play(100);
		assertEquals(0, InterstitialAd.shownCount);

		// From the sixth opening on interstitials show, and ToastAdListener reports the load with
		// a toast.
		for (int i = 0; i < 20; i++)
			launch();
		play(100);
		assertTrue(InterstitialAd.shownCount > 5);
		assertEquals("Ad loaded", ShadowToast.getTextOfLatestToast());

		InterstitialAd.shownCount = 0;
		// Twenty Help screens must also show more than five interstitials.
		for (int i = 0; i < 20; i++)
			Robolectric.buildActivity(Help.class).setup();
		play(100);
		assertTrue(InterstitialAd.shownCount > 5);
	}

	@Test
	public void interstitialsShowOnTheLevelUpAndGameOverOverlays() {
		MainActivit game = newGame().get();
		for (int i = 0; i < 10; i++) {
			// Level-up and game-over messages go straight to the game's static handler, each
			// followed by a short idle so its overlay and ad can run.
			MainActivit.gameHandler.sendEmptyMessage(Engine.LEVELUP);
			play(50);
			MainActivit.gameHandler.sendEmptyMessage(Engine.GAMEOVER);
			play(50);
		}
		// Both messages use the levelup overlay, which stays shown.
		assertTrue(shown(game, R.id.levelup));
		assertTrue(InterstitialAd.shownCount > 5);
	}

	@Test
	public void fullVersionShowsNoAds() {
		// Writes the full flag straight into the preferences file PreferenceManager reads, using
		// commit so it is stored before the screens start.
		RuntimeEnvironment.getApplication().getSharedPreferences("acesolitairecircus", Context.MODE_PRIVATE)
				.edit().putBoolean("full", true).commit();
		// Twenty home openings and twenty Help screens go far past the fifth opening, yet no
		// interstitial may show.
		for (int i = 0; i < 20; i++) {
			launch();
			Robolectric.buildActivity(Help.class).setup();
		}
		play(100);
		assertEquals(0, InterstitialAd.shownCount);
	}
}
