package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for libGDX's SpriteBatch: takes what the sprites hand it between begin and end, and
 * draws nothing.
 */
public class SpriteBatch {

	public void begin() {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY,
			float width, float height, float scaleX, float scaleY, float rotation) {
	}

	public void end() {
	}

	public void dispose() {
	}
}
