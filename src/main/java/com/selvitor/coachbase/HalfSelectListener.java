package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for half court view selection.
 * Switches from full court to half court view.
 */
final class HalfSelectListener implements View.OnClickListener {
	/**
	 * Called when the half court button is clicked.
	 * Does nothing if the half court view is already shown.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// Acts only while full court is shown, with halfCourt false. The button images and the
		// flag change together before resetCourtState runs.
		if (!AppConfig.halfCourt) {
			// A positive stepCount blocks the switch, as it does in FullSelectListener.
			if (AppConfig.stepCount > 0) {
				CourtControlPanel.showChangeCourtToast();
			} else {
				CourtControlPanel.fullButton.setImageResource(R.drawable.full_normal);
				CourtControlPanel.halfButton.setImageResource(R.drawable.half_active);
				AppConfig.halfCourt = true;
				CourtControlPanel.resetCourtState();
			}
		}
	}
}
