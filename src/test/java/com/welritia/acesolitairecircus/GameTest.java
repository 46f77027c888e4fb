/*
 * Drives the game through Robolectric as a player would, using the Player helpers: the home screen
 * starts MainActivit, taps land on the board's sprites, and looper idling plus system clock
 * advances move the frames and the countdown. Assertions read the board's public arrays (status,
 * pos, sprite positions, slot indices), the score, level and time views, and what
 * PreferenceManager has stored. Several tests overwrite pos before tapping, so that card values
 * are known and groups summing to 11 can be cleared on purpose.
 */
package com.welritia.acesolitairecircus;

import static com.welritia.acesolitairecircus.Player.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Fixes a landscape screen of 640 by 360 dp for every test, so the board layout and the tap
 * coordinates worked out from sprite positions are the same on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameTest {

	@Test
	public void newGameDealsLevelOneAndStartsTheClock() {
		// A leftover score of 300 at level index 4 is stored first; New Game must reset the stored
		// score to 0.
		HomeActivity home = launch().get();
		PreferenceManager.putScore(300, 4);
		home.findViewById(R.id.new_game).performClick();
		assertEquals(0, PreferenceManager.getScore());

		// The screen is only created here, so the splash can be checked before start and resume
		// let the deal run.
		ActivityController<MainActivit> screen = Robolectric.buildActivity(MainActivit.class,
				shadowOf(home).getNextStartedActivity()).create();
		MainActivit game = screen.get();
		assertEquals("Level: 1", text(game, R.id.level));
		assertEquals("Score: 00", text(game, R.id.score));
		assertTrue(shown(game, R.id.splashscreen));

		// Once the screen is visible, one second of play finishes the deal and hides the splash.
		screen.start().resume().visible();
		play(1000);
		AceasTextureManager board = board(game);
		assertFalse(shown(game, R.id.splashscreen));
		assertEquals(7, board.OpenedCards);
		// Level one's clock has 70 seconds and one has passed, so rem is 69: m1 = 69/600 = 0, m2 =
		// 69/60%10 = 1, s1 = 69%60/10 = 0, s2 = 9, shown as 01:09.
		assertEquals(70, aceas(game).tManager.total);
		assertEquals("Time: 01:09", text(game, R.id.time));
		// Each of the seven opened pattern cards ends the deal at its target dex/dey, in
		// TARGETCREATION.
		for (int i = 0; i < board.OpenedCards; i++) {
			assertEquals(Engine.TARGETCREATION, board.status[i]);
			assertEquals(board.dex[i], board.sprites[i].getX(), 0.01);
			assertEquals(board.dey[i], board.sprites[i].getY(), 0.01);
		}
		// Ten more seconds bring rem to 59, shown as 00:59.
		play(10000);
		assertEquals("Time: 00:59", text(game, R.id.time));
	}

	@Test
	public void tappedCardsSelectDeselectAndClearAtEleven() {
		MainActivit game = newGame().get();
		AceasTextureManager board = board(game);
		// Known values: card 4 is 5, card 5 is 7, card 6 is 6 and card 0 is 1; level one's top row
		// 0-3 lies under the open bottom row 4-6.
		board.pos[4] = 5;
		board.pos[5] = 7;
		board.pos[6] = 6;
		board.pos[0] = 1;

		// A second tap on a selected card deselects it.
		tapCard(game, 4, false);
		assertEquals(Engine.SELECTED, board.status[4]);
		tapCard(game, 4, false);
		assertEquals(Engine.TARGETCREATION, board.status[4]);

		tapCard(game, 0, true); // covered by card 4 of the row below
		assertEquals(Engine.TARGETCREATION, board.status[0]);

		tapCards(game, 4, 5); // 5 + 7 is past 11: card 5 stays out
		assertEquals(Engine.TARGETCREATION, board.status[5]);
		// 5 + 6 = 11: card 6 completes the group with card 4, both close, and 50 points are shown
		// and stored.
		tapCard(game, 6, false);
		assertEquals(Engine.CLOSED, board.status[4]);
		assertEquals(Engine.CLOSED, board.status[6]);
		assertEquals("Score: 50", text(game, R.id.score));
		assertEquals(50, PreferenceManager.getScore());

		tapCard(game, 0, true); // card 4 no longer covers it
		assertEquals(Engine.SELECTED, board.status[0]);
	}

	@Test
	public void deckDrawsToTheSlotsAndSendsTheRightCardUp() {
		MainActivit game = newGame().get();
		AceasTextureManager board = board(game);
		// Undo starts disabled, as nothing has been done yet.
		assertFalse(game.findViewById(R.id.undo).isEnabled());

		// The first draw puts card 7 face up in the left slot at destx and enables Undo.
		tapDeck(game);
		assertEquals(Engine.TOP, board.status[7]);
		assertEquals(board.destx, board.sprites[7].getX(), 0.01);
		assertTrue(game.findViewById(R.id.undo).isEnabled());

		// The second draw moves card 7 to the right slot at destx2 and puts card 8 in the left
		// slot.
		tapDeck(game);
		assertEquals(Engine.TOP2, board.status[7]);
		assertEquals(Engine.TOP, board.status[8]);
		assertEquals(board.destx2, board.sprites[7].getX(), 0.01);

		// a deck card in a slot joins a pattern card in a sum of 11
		board.pos[8] = 11 - board.pos[4];
		// Selecting the left slot picks card 8, whose value was just set to make 11 with card 4.
		tapSlot(game, 1);
		tapCard(game, 4, false);
		assertEquals(Engine.CLOSED, board.status[4]);
		assertEquals(Engine.CLOSED, board.status[8]);
		assertEquals("Score: 50", text(game, R.id.score));

		tapDeck(game); // the left slot is empty again: card 9 goes there
		assertEquals(Engine.TOP, board.status[9]);
		// Card 7's value is kept to check that it travels with the card into place 4.
		int value = board.pos[7];
		tapDeck(game); // both slots full: card 7 goes up into the cleared place 4
		// Card 7 takes the cleared place's posx/posy and is an open pattern card again, while card
		// 9 moves right and card 10 fills the left slot.
		assertEquals(Engine.TARGETCREATION, board.status[4]);
		assertEquals(value, board.pos[4]);
		assertEquals(board.posx[4], board.sprites[4].getX(), 0.01);
		assertEquals(board.posy[4], board.sprites[4].getY(), 0.01);
		assertEquals(Engine.TOP2, board.status[9]);
		assertEquals(Engine.TOP, board.status[10]);
	}

	/** Presses Undo as a player can: only while it is enabled. */
	private static void undo(MainActivit game) {
		assertTrue(game.findViewById(R.id.undo).isEnabled());
		game.findViewById(R.id.undo).performClick();
		// A short idle lets the undo's move finish before the caller asserts.
		play(100);
	}

	@Test
	public void undoTakesBackTheLastDrawOrTheLastGroup() {
		MainActivit game = newGame().get();
		AceasTextureManager board = board(game);
		// Undoing a single draw returns card 7 to the deck position sx, sets current1 back to 7
		// and leaves nothing more to undo.
		tapDeck(game);
		undo(game);
		assertEquals(Engine.CLOSED, board.status[7]);
		assertEquals(7, board.current1);
		assertEquals(board.sx, board.sprites[7].getX(), 0.01);
		assertFalse(game.findViewById(R.id.undo).isEnabled());

		// 5 + 6 = 11, a group worth 50 points.
		board.pos[4] = 5;
		board.pos[5] = 6;
		tapCards(game, 4, 5);
		assertEquals("Score: 50", text(game, R.id.score));
		// Undoing the group reopens both cards and takes the 50 points off both the score line and
		// the stored score.
		undo(game);
		assertEquals(Engine.TARGETCREATION, board.status[4]);
		assertEquals(Engine.TARGETCREATION, board.status[5]);
		assertEquals("Score: 0", text(game, R.id.score));
		assertEquals(0, PreferenceManager.getScore());
		assertFalse(game.findViewById(R.id.undo).isEnabled());

		tapCards(game, 4, 5); // a group cleared after an undo shows its points again
		assertEquals("Score: 50", text(game, R.id.score));
	}

	@Test
	public void undoOfTheDeckSlots() {
		MainActivit game = newGame().get();
		AceasTextureManager board = board(game);
		tapDeck(game);
		tapDeck(game);
		undo(game); // the second draw: card 8 back to the deck, card 7 back to the left slot
		assertEquals(Engine.CLOSED, board.status[8]);
		assertEquals(Engine.TOP, board.status[7]);
		// stat2 is -1 once the right slot is empty.
		assertEquals(-1, board.stat2);
		// The second undo returns card 7 to the deck.
		undo(game);
		assertEquals(Engine.CLOSED, board.status[7]);
		assertEquals(7, board.current1);

		// a deck card cleared in a group comes back to its slot
		tapDeck(game);
		// Card 7, in the left slot after the single draw, is given the value that makes 11 with
		// card 4.
		board.pos[7] = 11 - board.pos[4];
		tapSlot(game, 1);
		tapCard(game, 4, false);
		assertEquals("Score: 50", text(game, R.id.score));
		// Undoing the group puts card 7 back in the left slot, so stat1 is 7 again, and reopens
		// card 4.
		undo(game);
		assertEquals(Engine.TOP, board.status[7]);
		assertEquals(7, board.stat1);
		assertEquals(Engine.TARGETCREATION, board.status[4]);
		assertEquals("Score: 0", text(game, R.id.score));
	}

	@Test
	public void undoOfADrawnCardThatIsSelectedKeepsTheGameRunning() {
		MainActivit game = newGame().get();
		AceasTextureManager board = board(game);
		// Card 7 is drawn and then selected in its slot before the undo; afterwards the left slot
		// is empty (stat1 -1) and the deck is back at card 7.
		tapDeck(game);
		tapSlot(game, 1);
		assertEquals(Engine.SELECTED, board.status[7]);
		undo(game);
		assertEquals(-1, board.stat1);
		assertEquals(7, board.current1);
		assertFalse(game.findViewById(R.id.undo).isEnabled());
	}

	@Test
	public void clearedBoardLevelsUpAndNextDealsTheNextLevel() {
		MainActivit game = newGame().get();
		// clearLevelOne clears {4,5} as 5 + 6, {0,1,6} as 2 + 4 + 5 and {2,3} as 3 + 8: the
		// two-card groups give 50 each and the three-card group 75, 175 in all.
		clearLevelOne(game);

		// The emptied board shows the levelup overlay naming the level just won, while the stored
		// level becomes 1, the zero-based index of the next level.
		assertTrue(shown(game, R.id.levelup));
		assertEquals("Level 1", text(game, R.id.next_level));
		assertEquals("Score 175", text(game, R.id.level_score));
		assertEquals(1, PreferenceManager.getLevel());
		assertEquals(175, PreferenceManager.getScore());

		// Next finishes this screen and starts a new MainActivit on level 2 with pattern code 2,
		// carrying the 175 points over.
		game.findViewById(R.id.next).performClick();
		assertTrue(game.isFinishing());
		MainActivit next = openGame(game).get();
		assertEquals("Level: 2", text(next, R.id.level));
		assertEquals(2, Engine.PATTERNCODE);
		assertEquals("Score: 175", text(next, R.id.score));
	}

	@Test
	public void clockRunningOutEndsTheGameAndRetryTakesThisAttemptsPointsOff() {
		HomeActivity home = launch().get();
		home.findViewById(R.id.new_game).performClick();
		MainActivit game = openGame(home).get();
		// A 5 + 6 group earns 50 points in this attempt.
		board(game).pos[4] = 5;
		board(game).pos[5] = 6;
		tapCards(game, 4, 5);
		assertEquals(50, PreferenceManager.getScore());

		// Moving the system clock past the 70 seconds brings rem to 0; one short idle lets a frame
		// see it and raise the game-over overlay, which reuses the levelup views with the text
		// Game Over.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(70));
		play(100);
		assertTrue(shown(game, R.id.levelup));
		assertEquals("Game Over", text(game, R.id.text_nextlevel));
		assertEquals("Level 1", text(game, R.id.next_level));
		assertEquals("Score 50", text(game, R.id.level_score));

		// Retry takes off this attempt's 50 points, back to the 0 it started from, and deals level
		// 1 again.
		game.findViewById(R.id.retry).performClick();
		assertEquals(0, PreferenceManager.getScore());
		MainActivit again = openGame(game).get();
		assertEquals("Level: 1", text(again, R.id.level));
		assertEquals(7, board(again).OpenedCards);
		assertEquals("Score: 0", text(again, R.id.score));
	}

	@Test
	public void pauseStopsTouchesAndTheClockAndYesSavesTheBoard() {
		ActivityController<MainActivit> screen = newGame();
		MainActivit game = screen.get();
		AceasTextureManager board = board(game);
		// Back opens the exit dialogue and pauses the game.
		game.onBackPressed();
		assertTrue(shown(game, R.id.exit_dialogue));
		String time = text(game, R.id.time);
		// During five seconds of pause the clock text must not change, and a tap on card 4 is
		// ignored.
		play(5000);
		tapCard(game, 4, false);
		assertEquals(Engine.TARGETCREATION, board.status[4]);
		assertEquals(time, text(game, R.id.time));

		// No closes the dialogue; the clock goes on from where it stood, so its text is unchanged
		// right away, and taps work again.
		game.findViewById(R.id.exit_No).performClick();
		assertFalse(shown(game, R.id.exit_dialogue));
		assertEquals(time, text(game, R.id.time));
		tapCard(game, 4, false);
		assertEquals(Engine.SELECTED, board.status[4]);

		// Home opens the same dialogue; Yes stores the board and finishes the screen.
		game.findViewById(R.id.home).performClick();
		assertTrue(shown(game, R.id.exit_dialogue));
		game.findViewById(R.id.exit_yes).performClick();
		assertTrue(game.isFinishing());
		assertTrue(PreferenceManager.getStatusStored());
		// The stored remaining time equals the clock's rem when the board was saved.
		assertEquals(aceas(game).tManager.rem, PreferenceManager.getRemainingTime());
		// The comma-joined status string is checked over the seven pattern cards and the first
		// deck card.
		assertTrue(PreferenceManager.getStatusArray().startsWith("3,3,3,3,3,3,3,2,"));
		// Destroying the screen must leave the latest wake lock released.
		screen.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void continueRebuildsTheSavedBoardOrDealsTheReachedLevel() {
		ActivityController<HomeActivity> home = launch();
		// Level one is cleared first, so level 2 starts with 175 points before its board is saved.
		home.get().findViewById(R.id.new_game).performClick();
		MainActivit game = openGame(home.get()).get();
		clearLevelOne(game);
		game.findViewById(R.id.next).performClick();
		game = openGame(game).get();
		// level 2: rows of 2, 3 and 2 cards (0-1, 2-4, 5-6), each row covering the one above
		clearBoard(game, new int[] { 3, 8, 2, 4, 5, 5, 6 }, 5, 6);
		// Two draws leave card 7 in the right slot and card 8 in the left, so both slots are part
		// of the saved board.
		tapDeck(game);
		tapDeck(game);
		// Twenty seconds pass before the board is saved.
		play(20000);
		game.onBackPressed();
		game.findViewById(R.id.exit_yes).performClick();
		// The saved time is below 50, so the continued clock stays under a minute and the 00:
		// format below holds.
		int saved = PreferenceManager.getRemainingTime();
		assertTrue(saved < 50);

		// Resuming home lets it see the stored board and enable Continue.
		home.pause().resume();
		assertTrue(home.get().findViewById(R.id.conti).isEnabled());
		home.get().findViewById(R.id.conti).performClick();
		MainActivit again = openGame(home.get()).get();
		// The rebuilt board must match the saved one field by field, with the slot cards back at
		// their slot positions.
		AceasTextureManager board = board(game), rebuilt = board(again);
		assertArrayEquals(board.tempSprite, rebuilt.tempSprite);
		assertArrayEquals(board.status, rebuilt.status);
		assertArrayEquals(board.pos, rebuilt.pos);
		assertEquals(board.stat1, rebuilt.stat1);
		assertEquals(board.stat2, rebuilt.stat2);
		assertEquals(board.current1, rebuilt.current1);
		assertEquals(board.destx, rebuilt.sprites[8].getX(), 0.01);
		assertEquals(board.destx2, rebuilt.sprites[7].getX(), 0.01);
		assertEquals("Level: 2", text(again, R.id.level));
		assertEquals("Score: 225", text(again, R.id.score));
		// openGame idles one second after the rebuilt screen starts, so the clock reads one less
		// than the saved time.
		assertEquals(String.format("Time: 00:%02d", saved - 1), text(again, R.id.time));

		// 2 + 4 + 5 = 11 and 3 + 8 = 11 clear the remaining rows and win level 2.
		tapCards(again, 2, 3, 4, 0, 1);
		assertTrue(shown(again, R.id.levelup));
		// Menu goes home from the levelup overlay; Continue then deals the reached level 3 anew
		// rather than the saved level-2 board.
		again.findViewById(R.id.menu).performClick();
		home.pause().resume();
		assertTrue(home.get().findViewById(R.id.conti).isEnabled());
		home.get().findViewById(R.id.conti).performClick();
		game = openGame(home.get()).get();
		assertEquals("Level: 3", text(game, R.id.level));
		assertEquals(3, Engine.PATTERNCODE); // not the saved board of level 2
		// The new deal opens as many cards as pattern 3 holds.
		assertEquals(new PatternManager().ele[3], board(game).OpenedCards);
	}

	@Test
	public void facebookButtonSharesTheLevelAndScore() {
		MainActivit game = newGame().get();
		// After level one is cleared, the share button posts a text naming the level won and the
		// score; the post is read from fb_mngr and matched against the toast that reports it.
		clearLevelOne(game);
		game.findViewById(R.id.facebook).performClick();
		String post = game.fb_mngr.posts.get(0);
		assertTrue(post, post.startsWith("Enjoying "));
		assertTrue(post, post.endsWith(" at level 1 with score 175."));
		assertEquals("Posted to Facebook: " + post, ShadowToast.getTextOfLatestToast());
	}
}
