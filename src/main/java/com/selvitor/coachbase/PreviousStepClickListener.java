/*
 * Back-step button listener that acts only past step 1. During playback it sets isSaving for the
 * timer task to consume; otherwise it moves the shown snapshot back by one.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

final class PreviousStepClickListener implements View.OnClickListener {
	final MainActivity activity;
	PreviousStepClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (AppConfig.currentStep > 1) {
			if (MainActivity.isPlaying) {
				MainActivity.isSaving = true;
			} else {
				if (MainActivity.wasStopped) {
					AppConfig.currentStep--;
					MainActivity.handleWasStopped();
				}
				MainActivity.moveSnapshot(0);
			}
		}
	}
}
