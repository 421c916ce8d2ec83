/*
 * Runs the splash timing off the UI thread: it posts one message per step to the screen's handler,
 * then opens MainActivity and finishes the splash.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.os.Message;

final class SplashThread extends Thread
{
	final com.selvitor.coachbase.SplashScreen screen;
	
	SplashThread(com.selvitor.coachbase.SplashScreen splashScreen)
	{
		super();
		screen = splashScreen;
	}
	
	public final void run()
	{
		try
		{
			// Each step sleeps 40 ms, so starting from 0 the loop runs 50 times, about two
			// seconds; an interrupt ends it without launching MainActivity.
			while(screen.progress < 50)
			{
				Message message = new Message();
				screen.handler.sendMessage(message);
				screen.progress++;
				sleep(40L);
			}
		
			Intent intent = new Intent(screen, MainActivity.class);
			screen.startActivity(intent);
			screen.finish();
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
