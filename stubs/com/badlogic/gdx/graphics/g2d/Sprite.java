package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for libGDX's Sprite: a texture region with the position, size, origin and rotation it
 * is given; draw hands it to the batch.
 */
public class Sprite {
	private final TextureRegion region;
	private float x, y, width, height, originX, originY, rotation;

	public Sprite(TextureRegion region) {
		this.region = region;
		setSize(region.width, region.height);
		setOrigin(width / 2, height / 2);
	}

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(region, x, y, originX, originY, width, height, 1, 1, rotation);
	}
}
