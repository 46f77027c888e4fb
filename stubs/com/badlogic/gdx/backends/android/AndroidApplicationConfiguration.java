package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration.
 */
public class AndroidApplicationConfiguration {
	public boolean useGL20 = false;
}
