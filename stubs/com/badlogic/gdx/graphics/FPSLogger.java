package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's FPSLogger; the game only creates it.
 */
public class FPSLogger {
}
