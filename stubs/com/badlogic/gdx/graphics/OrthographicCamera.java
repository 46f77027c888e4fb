package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for libGDX's OrthographicCamera, at zoom 1 over the whole screen.
 */
public class OrthographicCamera {
	public float viewportWidth, viewportHeight;
	public final Vector3 position = new Vector3();

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** Centres the camera on a viewport of the given size, y up (the game passes yDown false). */
	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		position.set(viewportWidth / 2, viewportHeight / 2, 0);
	}

	/** Turns a screen point (y down, in pixels) into the camera's coordinates (y up). */
	public void unproject(Vector3 vec) {
		float screenWidth = Gdx.graphics.getWidth(), screenHeight = Gdx.graphics.getHeight();
		vec.x = position.x + (vec.x / screenWidth - 0.5f) * viewportWidth;
		vec.y = position.y + ((screenHeight - vec.y - 1) / screenHeight - 0.5f) * viewportHeight;
	}
}
