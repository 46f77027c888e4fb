/*
 * Checks game rules without screens: the countdown arithmetic of TimeManager against Robolectric's
 * system clock, and that every level pattern in PatternManager fits the board.
 */
package com.welritia.acesolitairecircus;

import static org.junit.Assert.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Recomputes the clock and compares rem and its four display digits in one assertion.
	 */
	private static void assertClock(TimeManager clock, int rem, int m1, int m2, int s1, int s2) {
		clock.calculate();
		assertArrayEquals(new int[] { rem, m1, m2, s1, s2 },
				new int[] { clock.rem, clock.m1, clock.m2, clock.s1, clock.s2 });
	}

	@Test
	public void clockCountsDownStandsWhilePausedAndEndsAtZero() {
		// calculate reads total on each call, so setting it after construction works while no
		// saved time overrides it.
		TimeManager clock = new TimeManager();
		clock.total = 75;
		// 75 s gives m1 = 75/600 = 0, m2 = 75/60%10 = 1, s1 = 75%60/10 = 1, s2 = 5.
		assertClock(clock, 75, 0, 1, 1, 5);
		// 10.9 s elapsed truncates to 10 whole seconds, so rem is 65; the extra 900 ms still
		// counts later.
		ShadowSystemClock.advanceBy(Duration.ofMillis(10900));
		assertClock(clock, 65, 0, 1, 0, 5);

		clock.pause();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
		assertClock(clock, 65, 0, 1, 0, 5);
		// resume shifts start by the 30 paused seconds, so 5 more seconds make 15.9 elapsed, 15
		// whole, and rem 60.
		clock.resume();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		assertClock(clock, 60, 0, 1, 0, 0);
		assertFalse(clock.over);

		// 100 more seconds would go below zero; rem is clamped at 0 and over turns true.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
		assertClock(clock, 0, 0, 0, 0, 0);
		assertTrue(clock.over);
	}

	@Test
	public void everyPatternFitsTheBoard() {
		PatternManager patterns = new PatternManager();
		// Each of the 50 patterns is a 6 by 10 grid whose cell values are summed per row.
		assertEquals(50, patterns.Pat.length);
		for (int p = 0; p < 50; p++) {
			int cards = 0;
			for (int i = 0; i < 6; i++) {
				int row = 0;
				for (int j = 0; j < 10; j++)
					row += patterns.Pat[p].data[i][j];
				// Rows before raws[p] must hold cards and later rows none, so a pattern's rows run
				// without gaps from the top.
				assertEquals("pattern " + p + " row " + i, i < patterns.raws[p], row > 0);
				cards += row;
			}
			assertEquals(cards, patterns.ele[p]);
			// posx holds 40 cards; a sixth row would reach down to the deck row
			assertTrue("pattern " + p, cards <= 40 && patterns.raws[p] <= 5);
		}
	}
}
