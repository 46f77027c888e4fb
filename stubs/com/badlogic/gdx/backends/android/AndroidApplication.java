/*
 * Touches reach the processor at once on the main thread, unlike libGDX, which queues them for its
 * render thread.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Android backend. initializeForView gives a plain view: once it has a size,
 * the listener is created and then rendered about sixty times a second on the main thread while the
 * activity is resumed; touches on it go to the input processor. Its renderer draws nothing.
 */
public class AndroidApplication extends Activity {
	private static final long FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private GameView view;
	private boolean created, resumed;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (resumed) {
				listener.render();
				view.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		view = new GameView(this);
		Gdx.graphics = view;
		Gdx.input = view.input;
		Gdx.files = new Files() {
			@Override
			public FileHandle internal(String path) {
				return new FileHandle(getAssets(), path);
			}
		};
		Gdx.gl = new GL20() {
			@Override
			public void glClearColor(float red, float green, float blue, float alpha) {
			}

			@Override
			public void glClear(int mask) {
			}
		};
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created) {
			listener.resume();
			startFrames();
		}
	}

	@Override
	protected void onPause() {
		resumed = false;
		if (created)
			listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created)
			listener.dispose();
		super.onDestroy();
	}

	private void startFrames() {
		view.removeCallbacks(frame);
		view.post(frame);
	}

	/** The game's view; View gives its size in pixels. */
	private class GameView extends View implements Graphics {
		final TouchInput input = new TouchInput();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (w == 0 || h == 0)
				return;
			if (!created) {
				created = true;
				listener.create();
			}
			listener.resize(w, h);
			if (resumed)
				startFrames();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			input.touchX = (int) event.getX();
			input.touchY = (int) event.getY();
			if (input.processor != null) {
				// Only the first finger down and the last finger up are passed on, as pointer 0
				// and button 0, and moves never reach touchDragged, unlike libGDX.
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
					input.processor.touchDown(input.touchX, input.touchY, 0, 0);
				else if (event.getActionMasked() == MotionEvent.ACTION_UP)
					input.processor.touchUp(input.touchX, input.touchY, 0, 0);
			}
			return true;
		}
	}

	private static class TouchInput implements Input {
		InputProcessor processor;
		int touchX, touchY;

		@Override
		public int getX() {
			return touchX;
		}

		@Override
		public int getY() {
			return touchY;
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}
	}
}
