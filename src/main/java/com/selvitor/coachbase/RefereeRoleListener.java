package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for the referee role button.
 * Activates or deactivates the referee tool.
 */
final class RefereeRoleListener implements View.OnClickListener {
	/**
	 * Called when the referee button is clicked.
	 * Toggles referee tool mode and updates button states.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// 2 is the referee tool value, matching MarkerLayout's referee marker type. Tapping again
		// while it is active clears all tools through resetToolButtons.
		if (AppConfig.markerType == 2) {
			// Referee mode is already active, toggle it off
			CourtControlPanel.resetToolButtons();
		} else {
			// Update button states for referee mode
			CourtControlPanel.refereeButton.setImageResource(R.drawable.referee_active);
			CourtControlPanel.coneButton.setImageResource(R.drawable.cone_normal);
			// multiballNormalResId puts the ball button back to its normal image. markerMode is
			// switched on whenever a tool is selected.
			CourtControlPanel.multiballButton.setImageResource(CourtControlPanel.multiballNormalResId);
			AppConfig.markerMode = true;
			AppConfig.markerType = 2;
		}
	}
}
