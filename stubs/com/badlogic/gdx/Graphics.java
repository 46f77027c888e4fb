package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Graphics: the size of the game view in pixels.
 */
public interface Graphics {
	public int getWidth();

	public int getHeight();
}
