/*
 * Lets game code obtain and create its host's message Handler.
 */
package com.welritia.acesolitairecircus;

import android.os.Handler;

public interface IGame {
	public Handler getHandler();

	public void initHandler();

	
}
