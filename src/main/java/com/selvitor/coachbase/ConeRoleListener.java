package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for the cone role button.
 * Activates or deactivates the cone tool.
 */
final class ConeRoleListener implements View.OnClickListener {
	/**
	 * Called when the cone button is clicked.
	 * Toggles cone tool mode and updates button states.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// markerType holds the active tool: 2 referee, 3 cone, 4 ball, the same numbers
		// MarkerLayout uses as marker types. A second tap on the active cone tool clears all
		// tools.
		if (AppConfig.markerType == 3) {
			// Cone mode is already active, toggle it off
			CourtControlPanel.resetToolButtons();
		} else {
			// Update button states for cone mode
			CourtControlPanel.refereeButton.setImageResource(R.drawable.referee_normal);
			CourtControlPanel.coneButton.setImageResource(R.drawable.cone_active);
			CourtControlPanel.multiballButton.setImageResource(CourtControlPanel.multiballNormalResId);
			// markerMode is switched on whenever a tool is selected.
			AppConfig.markerMode = true;
			AppConfig.markerType = 3;
		}
	}
}
