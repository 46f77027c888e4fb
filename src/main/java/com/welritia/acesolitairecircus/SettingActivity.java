package com.welritia.acesolitairecircus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Settings screen: its sound button turns the game's sounds off and on and shows which is set.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	Button sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);

		sound = (Button) findViewById(R.id.sound);
		sound.setOnClickListener(this);
		// Labels the button from the current state before any click.
		showSound();
	}

	@Override
	public void onClick(View v) {
		if (Music_Manager.Mute) {
			Music_Manager.sound_Task();
		} else {
			Music_Manager.Mute_Task();
		}
		// Played after the switch, so turning sound back on plays it; ScreensTest checks this.
		Music_Manager.play_Button();
		showSound();
	}

	private void showSound() {
		sound.setText(Music_Manager.Mute ? R.string.sound_off : R.string.sound_on);
	}
}
