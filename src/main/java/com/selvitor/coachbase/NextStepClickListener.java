/*
 * Forward-step button listener. During playback it only sets isRestoring, which the timer task
 * consumes; otherwise it moves the shown snapshot forward by one.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

final class NextStepClickListener implements View.OnClickListener {
	final MainActivity activity;
	NextStepClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (MainActivity.isPlaying) {
			MainActivity.isRestoring = true;
		} else {
			if (MainActivity.wasStopped) {
				AppConfig.currentStep--;
				MainActivity.handleWasStopped();
			}
			MainActivity.moveSnapshot(1);
		}
	}
}
