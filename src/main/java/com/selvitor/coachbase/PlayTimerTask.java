package com.selvitor.coachbase;

import android.os.Message;

import com.selvitor.coachbase.data.AppConfig;

import java.util.TimerTask;

/**
 * Timer tick that advances playback one snapshot per run by posting the current order to
 * uiHandler; once past the last snapshot it posts once more and stops the timer.
 */
final class PlayTimerTask extends TimerTask {
	Message message;

	@Override
	public final void run() {
		if (AppConfig.sortOrder <= AppConfig.rotation) {
			// Step requests made during playback are taken once here; the bounds keep the order
			// between 1 and rotation before it is posted.
			if (MainActivity.isSaving && AppConfig.sortOrder > 1) {
				AppConfig.sortOrder--;
				MainActivity.isSaving = false;
			}
			if (MainActivity.isRestoring && AppConfig.sortOrder < AppConfig.rotation) {
				AppConfig.sortOrder++;
				MainActivity.isRestoring = false;
			}
			message = MainActivity.uiHandler.obtainMessage();
			message.arg1 = AppConfig.sortOrder;
			MainActivity.uiHandler.sendMessage(message);
			AppConfig.sortOrder++;
		} else {
			message = MainActivity.uiHandler.obtainMessage();
			message.arg1 = AppConfig.sortOrder;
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
