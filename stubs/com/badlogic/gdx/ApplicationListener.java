package com.badlogic.gdx;

/**
 * Stand-in for libGDX's ApplicationListener: the game that the backend starts, draws each frame
 * and pauses, resumes and disposes with its activity.
 */
public interface ApplicationListener {
	public void create();

	public void resize(int width, int height);

	public void render();

	public void pause();

	public void resume();

	public void dispose();
}
