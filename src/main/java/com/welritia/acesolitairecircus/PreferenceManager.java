package com.welritia.acesolitairecircus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's storage: score, level, the saved board and flags, kept in the app's
 * SharedPreferences so that they outlive the process. init must run before any other call. The
 * board arrays are stored as comma-joined strings, empty when nothing is saved.
 */
public class PreferenceManager {

	/**
	 * Null until init, so every method below throws NullPointerException if called earlier.
	 */
	private static SharedPreferences prefs;

	/** Score of the running board, shown on the score line. */
	public static long tempScore = 0;
	/** Remaining seconds when the last level was won. */
	public static int remainingtime = 0;
	/** The clock as shown, e.g. "Time: 01:20". */
	public static String timeString = "";

	static void init(Context context) {
		// ScreensTest opens this same file by name to set "full", so renaming it breaks that test.
		prefs = context.getSharedPreferences("acesolitairecircus", Context.MODE_PRIVATE);
	}

	private static void putInt(String key, int value) {
		// apply writes to disk later, but a read right after already sees the new value in memory.
		prefs.edit().putInt(key, value).apply();
	}

	private static void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	private static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	/** Stores the score together with the zero-based level it was reached at. */
	public static void putScore(long score, int level) {
		// One editor sets both keys, so score and level are always written together.
		prefs.edit().putLong("score", score).putInt("level", level).apply();
	}

	public static long getScore() {
		return prefs.getLong("score", 0);
	}

	public static int getLevel() {
		return prefs.getInt("level", 0);
	}

	/** True while a saved board waits to be continued. */
	public static void setStatusStored(boolean stored) {
		putBoolean("statusStored", stored);
	}

	public static boolean getStatusStored() {
		return prefs.getBoolean("statusStored", false);
	}

	public static void setTempSprite(String value) {
		putString("tempSprite", value);
	}

	public static String getTempSprite() {
		return prefs.getString("tempSprite", "");
	}

	public static void putPosArray(String value) {
		putString("pos", value);
	}

	public static String getPosArray() {
		return prefs.getString("pos", "");
	}

	public static void putStatusArray(String value) {
		putString("status", value);
	}

	public static String getStatusArray() {
		return prefs.getString("status", "");
	}

	public static void putXposArray(String value) {
		putString("xpos", value);
	}

	public static String getXposArray() {
		return prefs.getString("xpos", "");
	}

	public static void putYposArray(String value) {
		putString("ypos", value);
	}

	public static String getYposArray() {
		return prefs.getString("ypos", "");
	}

	public static void putRemainingSprite(String value) {
		putString("remainingSprite", value);
	}

	public static String getRemainingSprite() {
		return prefs.getString("remainingSprite", "");
	}

	public static void setStat1(int stat) {
		putInt("stat1", stat);
	}

	public static int getStat1() {
		// Defaults to -1 when nothing is stored, unlike current1 and the counters, which default
		// to 0.
		return prefs.getInt("stat1", -1);
	}

	public static void setStat2(int stat) {
		putInt("stat2", stat);
	}

	public static int getStat2() {
		return prefs.getInt("stat2", -1);
	}

	public static void setCurrent1(int current) {
		putInt("current1", current);
	}

	public static int getCurrent1() {
		return prefs.getInt("current1", 0);
	}

	/**
	 * A null argument throws NullPointerException when it is unboxed.
	 */
	public static void setFinish(Boolean finished) {
		putBoolean("finish", finished);
	}

	public static Boolean getFinish() {
		return prefs.getBoolean("finish", false);
	}

	public static void setCounterForTop1(int counter) {
		putInt("counterForTop1", counter);
	}

	public static int getCounterForTop1() {
		return prefs.getInt("counterForTop1", 0);
	}

	public static void setCounterForTop2(int counter) {
		putInt("counterForTop2", counter);
	}

	public static int getCounterForTop2() {
		return prefs.getInt("counterForTop2", 0);
	}

	public static void setPatternCode(int code) {
		putInt("patternCode", code);
	}

	public static int getPatternCode() {
		return prefs.getInt("patternCode", 0);
	}

	/** Seconds left on the clock of the saved board. */
	public static void setRemainingTime(int seconds) {
		putInt("remainingTime", seconds);
	}

	public static int getRemainingTime() {
		return prefs.getInt("remainingTime", 0);
	}

	public static void setGameMode(int mode) {
		putInt("gameMode", mode);
	}

	public static void setConti(boolean conti) {
		putBoolean("conti", conti);
	}

	/** Counts the home screen's openings: each call adds one and returns the count. */
	public static int getad() {
		// Every call writes, so reading the count also raises it: three calls give 1, 2 and 3.
		int count = prefs.getInt("adCount", 0) + 1;
		putInt("adCount", count);
		return count;
	}

	/** The purchased full version, which has no ads. Nothing in the game sets it. */
	public static boolean isFull() {
		// ScreensTest sets this key straight in the preferences file to check that ads stay off.
		return prefs.getBoolean("full", false);
	}
}
