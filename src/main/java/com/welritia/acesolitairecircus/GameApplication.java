package com.welritia.acesolitairecircus;

import android.app.Application;

/**
 * The start: sets up the game's storage and its sounds once a process, before any screen uses
 * them.
 */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any other PreferenceManager call, since prefs stays null until then.
		PreferenceManager.init(this);
		new Music_Manager(this);
	}
}
