package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's GL20, with the calls the game makes. The backend's renderer draws nothing.
 */
public interface GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

	public void glClearColor(float red, float green, float blue, float alpha);

	public void glClear(int mask);
}
