/*
 * Timer task that drives playback by posting the current step order to MainActivity.uiHandler and
 * advancing it by one on each run. Once currentStep passes stepCount it posts that out-of-range
 * order, which makes the handler clamp it and show the play icon, then stops the timer and the
 * task and resets yOffset to 0.
 */
package com.selvitor.coachbase;

import android.os.Message;

import com.selvitor.coachbase.data.AppConfig;

import java.util.TimerTask;

final class PlayTimerTask extends TimerTask {
	Message message;

	@Override
	public final void run() {
		if (AppConfig.currentStep <= AppConfig.stepCount) {
			// Step requests made during playback are taken once here; the bounds keep the order
			// between 1 and stepCount before it is posted.
			if (MainActivity.isSaving && AppConfig.currentStep > 1) {
				AppConfig.currentStep--;
				MainActivity.isSaving = false;
			}
			if (MainActivity.isRestoring && AppConfig.currentStep < AppConfig.stepCount) {
				AppConfig.currentStep++;
				MainActivity.isRestoring = false;
			}
			message = MainActivity.uiHandler.obtainMessage();
			message.arg1 = AppConfig.currentStep;
			MainActivity.uiHandler.sendMessage(message);
			// Incremented after posting, so the next run sends the following step.
			AppConfig.currentStep++;
		} else {
			message = MainActivity.uiHandler.obtainMessage();
			message.arg1 = AppConfig.currentStep;
			MainActivity.uiHandler.sendMessage(message);
			MainActivity.isPlaying = false;
			if (MainActivity.playTimer != null) {
				MainActivity.playTimer.cancel();
				MainActivity.playTimer = null;
			}
			MainActivity.playTask.cancel();
			AppConfig.yOffset = 0;
		}
	}
}
