/*
 * Handler tied to a splash screen that takes the splash thread's progress messages and hands each
 * to the base Handler.
 */
package com.selvitor.coachbase;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler
{
	final com.selvitor.coachbase.SplashScreen screen;

	SplashHandler(com.selvitor.coachbase.SplashScreen splashScreen)
	{
		super();
		screen = splashScreen;
	}

	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
	}
}
