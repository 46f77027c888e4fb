package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Input: the last touch point on the game view, in view pixels with y
 * growing downward, and the processor that receives touches.
 */
public interface Input {
	public int getX();

	public int getY();

	public void setInputProcessor(InputProcessor processor);
}
