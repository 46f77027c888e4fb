package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Gdx: the modules of the running game, set by AndroidApplication.
 */
public class Gdx {
	public static Graphics graphics;
	public static GL20 gl;
	public static Input input;
	public static Files files;
}
