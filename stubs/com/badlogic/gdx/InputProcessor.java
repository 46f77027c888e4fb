package com.badlogic.gdx;

/**
 * Stand-in for libGDX's InputProcessor (0.9.9 signatures): receives the touches of the game view.
 */
public interface InputProcessor {
	public boolean keyDown(int keycode);

	public boolean keyUp(int keycode);

	public boolean keyTyped(char character);

	public boolean touchDown(int screenX, int screenY, int pointer, int button);

	public boolean touchUp(int screenX, int screenY, int pointer, int button);

	public boolean touchDragged(int screenX, int screenY, int pointer);

	public boolean mouseMoved(int screenX, int screenY);

	public boolean scrolled(int amount);
}
