/*
 * Loads three sound effects into one static SoundPool of up to three streams. The constructor must
 * run before any play method, since spool and the sound ids are assigned only there. Each play is
 * skipped while Mute is true; Mute_Task and sound_Task set or clear that flag.
 */
package com.welritia.acesolitairecircus;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Music_Manager {
	
	Context mcontext;
	private static SoundPool spool;
	
	
	static int btn;
	private static int[] soundID = new int[3];
	static Boolean Mute=false;
	static int tap;
	static int swap;
	Music_Manager(Context con)
	{
		spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		btn=spool.load(con, R.raw.button, 1);
		tap=spool.load(con, R.raw.cardtap, 1);
		swap=spool.load(con, R.raw.cardxwipe, 1);
	}
	
	public static void play_Button()
	{
		if(!Mute){
			spool.play(btn, 100, 100,
					1, 0, 1f);	
			}
	}
	
	public static void play_Tap()
	{
		if(!Mute){	
		spool.play(tap, 100, 100,
				1, 0, 1f);	
		}
	}
	
	public static void play_swap()
	{
		if(!Mute){	
		spool.play(swap, 100, 100,
				1, 0, 1f);
		}
	}


	public static void Mute_Task()
	{
		Mute=true;
	}
	public static void sound_Task()
	{
		Mute=false;
	}

	public static void release()
	{
		System.out.println("Release called");
		 spool.release();
	}
}
