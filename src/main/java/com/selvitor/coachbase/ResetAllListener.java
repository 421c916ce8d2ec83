package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for resetting all elements on the court.
 * Clears the court, snapshots, and resets to default state.
 */
final class ResetAllListener implements View.OnClickListener {
	/**
	 * Called when the reset all button is clicked.
	 * Resets all court elements and settings to their default state.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		MainActivity.clearCourt();
		MainActivity.clearSnapshots();
		MainActivity.deleteButton.setVisibility(View.INVISIBLE);

		// currentStep and stepCount go back to 0. stepCount 0 also lets the full and half court
		// buttons switch the court again.
		AppConfig.currentStep = 0;
		AppConfig.stepCount = 0;
		MainActivity.courtView.invalidate();
		MainActivity.playerManager.resetPositions();
		
		// Full court becomes the default again. halfCourt false pairs with full_active, as in
		// FullSelectListener.
		CourtControlPanel.fullButton.setImageResource(R.drawable.full_active);
		CourtControlPanel.halfButton.setImageResource(R.drawable.half_normal);
		
		AppConfig.halfCourt = false;
		MainActivity.updateBackground();
	}
}
