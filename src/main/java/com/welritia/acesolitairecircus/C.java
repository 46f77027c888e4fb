/*
 * Shared mutable statics: draw-mode flags with their card counts 1 and 3, screen size, and
 * game-over and level-up flags.
 */
package com.welritia.acesolitairecircus;

public class C {

	public static boolean ONEDRAW = false;
	public static boolean THREEDRAW = false;

	public static int MODE_ONEDRAW = 1;
	public static int MODE_THREEDRAW = 3;

	public static float width;
	public static float height;

	public static boolean isGameOver = false;

	public static boolean isLevelUp = false;

}
