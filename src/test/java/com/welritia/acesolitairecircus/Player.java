package com.welritia.acesolitairecircus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a player would: starts screens, taps the board and lets time pass. */
final class Player {

	/** Lets the main thread run for ms milliseconds of game time (frames, clock, messages). */
	static void play(long ms) {
		// Idling the main looper also advances SystemClock, so TimeManager sees the time pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts the manifest's launcher activity, as the phone's launcher does. */
	static ActivityController<HomeActivity> launch() {
		// Starting from the launch intent also checks the manifest's launcher entry.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welritia.acesolitairecircus");
		return Robolectric.buildActivity(HomeActivity.class, intent).setup();
	}

	/** Opens the game screen that the activity has just started, and lets the deal run. */
	static ActivityController<MainActivit> openGame(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<MainActivit> game = Robolectric.buildActivity(MainActivit.class, intent).setup();
		// One second for the deal to finish, which also takes one second off the clock.
		play(1000);
		return game;
	}

	static ActivityController<MainActivit> newGame() {
		HomeActivity home = launch().get();
		home.findViewById(R.id.new_game).performClick();
		return openGame(home);
	}

	static Aceas aceas(MainActivit game) {
		try {
			// Reads the private field by name, so renaming that field breaks every test.
			Field field = MainActivit.class.getDeclaredField("gameComponent");
			field.setAccessible(true);
			return (Aceas) field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static AceasTextureManager board(MainActivit game) {
		return aceas(game).TextureManager;
	}

	/** Taps the game view at a point of the board (y up, as the game draws), then lets it run. */
	static void tap(MainActivit game, float x, float y) {
		View view = ((ViewGroup) game.findViewById(R.id.parentLayout)).getChildAt(0);
		// Board y counts up from the bottom and touch y counts down; the -1 keeps y = 0 inside the
		// view.
		float screenY = view.getHeight() - 1 - y;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same place and time make one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, screenY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, screenY, 0));
		// Half a second lets the tap's moves and messages finish.
		play(500);
	}

	/** Taps the middle of card i, or near its top edge, where a card of the row below leaves it open. */
	static void tapCard(MainActivit game, int i, boolean topEdge) {
		AceasTextureManager board = board(game);
		// Because y grows upward, 0.9 of the height is near the card's top edge.
		tap(game, board.sprites[i].getX() + board.width / 2,
				board.sprites[i].getY() + board.height * (topEdge ? 0.9f : 0.5f));
	}

	static void tapCards(MainActivit game, int... cards) {
		for (int i : cards)
			tapCard(game, i, false);
	}

	static void tapDeck(MainActivit game) {
		AceasTextureManager board = board(game);
		tap(game, board.sx + board.width / 2, board.sy + board.height / 2);
	}

	/** Taps the left (1) or right (2) deck slot. */
	static void tapSlot(MainActivit game, int slot) {
		AceasTextureManager board = board(game);
		tap(game, (slot == 1 ? board.destx : board.destx2) + board.width / 2, board.sy + board.height / 2);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Gives the pattern cards these values and taps them in this order. */
	static void clearBoard(MainActivit game, int[] values, int... order) {
		// Only the first values.length cards change; the others keep their dealt values.
		System.arraycopy(values, 0, board(game).pos, 0, values.length);
		tapCards(game, order);
	}

	/**
	 * Clears level 1's seven cards (top row 0-3, covered by the open bottom row 4-6) in three
	 * groups, {4,5}, {0,1,6} and {2,3}: 175 points.
	 */
	static void clearLevelOne(MainActivit game) {
		// The sums are 5 + 6, 2 + 4 + 5 and 3 + 8; the three-card group scores 75, giving 50 + 75
		// + 50 = 175.
		clearBoard(game, new int[] { 2, 4, 3, 8, 5, 6, 5 }, 4, 5, 0, 1, 6, 2, 3);
	}
}
