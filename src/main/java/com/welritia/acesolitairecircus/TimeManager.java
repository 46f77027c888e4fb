package com.welritia.acesolitairecircus;

import android.os.SystemClock;

/**
 * The countdown of a board, in whole seconds, started when it is made. It counts down from total,
 * or, for a continued saved board, from the remaining time that was saved with it.
 */
public class TimeManager {

	public int total, rem, m1, m2, s1, s2;
	public boolean over = false;

	/**
	 * The count starts when the object is made, not when total is set, so setting total late does
	 * not restart it.
	 */
	private long start = SystemClock.elapsedRealtime();
	private long pausedAt;
	private boolean paused = false;
	private int saved = -1;

	TimeManager() {
		// A saved time takes precedence over total, whatever total is later set to.
		if (PreferenceManager.getStatusStored())
			saved = PreferenceManager.getRemainingTime();
	}

	/** Brings rem and its digits (minutes m1 m2, seconds s1 s2) up to date; over once rem is 0. */
	public void calculate() {
		long now = paused ? pausedAt : SystemClock.elapsedRealtime();
		int from = saved >= 0 ? saved : total;
		// Whole seconds only, never below 0: with total 75, 10900 ms gone gives 75 - 10 = 65,
		// shown as digits 0,1,0,5.
		rem = Math.max(0, from - (int) ((now - start) / 1000));
		m1 = rem / 600;
		m2 = rem / 60 % 10;
		s1 = rem % 60 / 10;
		s2 = rem % 10;
		over = rem == 0;
	}

	public void pause() {
		if (!paused) {
			paused = true;
			pausedAt = SystemClock.elapsedRealtime();
		}
	}

	/** Goes on from where the clock stood when it was paused. */
	public void resume() {
		if (paused) {
			paused = false;
			// Moving start forward by the paused span leaves that span out of the elapsed time.
			start += SystemClock.elapsedRealtime() - pausedAt;
		}
	}
}
