/*
 * Launcher activity: it sets the splash layout, stores a SplashHandler in handler, and only then
 * starts SplashThread with this activity. That order means the handler already exists when the
 * thread begins.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the splash layout while SplashThread counts progress, then MainActivity opens.
 */
public class SplashScreen extends Activity {
	int progress;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		handler = new SplashHandler(this);
		new SplashThread(this).start();
	}
}
