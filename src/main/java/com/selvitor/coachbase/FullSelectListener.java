package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for full court view selection.
 * Switches from half court to full court view.
 */
final class FullSelectListener implements View.OnClickListener {
	/**
	 * Called when the full court button is clicked.
	 * Does nothing if the full court view is already shown.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// halfCourt true means half court is shown. When it is false the tap does nothing.
		if (AppConfig.halfCourt) {
			// Any positive stepCount blocks the switch and only shows a toast. ResetAllListener
			// sets stepCount back to 0.
			if (AppConfig.stepCount > 0) {
				CourtControlPanel.showChangeCourtToast();
			} else {
				CourtControlPanel.fullButton.setImageResource(R.drawable.full_active);
				CourtControlPanel.halfButton.setImageResource(R.drawable.half_normal);
				AppConfig.halfCourt = false;
				CourtControlPanel.resetCourtState();
			}
		}
	}
}
