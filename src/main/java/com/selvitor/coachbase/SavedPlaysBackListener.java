/*
 * Back-button handler that finishes SavedPlays with result code 1, then sets the shared
 * AppConfig.savedPlaysClosed flag to true.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

final class SavedPlaysBackListener implements View.OnClickListener {
	final SavedPlays p;

	SavedPlaysBackListener(final SavedPlays savedPlays) {
		p = savedPlays;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		p.setResult(1, intent);
		p.finish();
		AppConfig.savedPlaysClosed = true;
	}
}
