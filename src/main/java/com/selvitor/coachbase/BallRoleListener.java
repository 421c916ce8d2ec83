/*
 * Toggles the ball tool through shared static state, namely AppConfig.markerType and markerMode
 * and CourtControlPanel's button fields. The listener has no instance state, so every effect lands
 * on those statics.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for the ball tool button.
 * Activates or deactivates the ball tool.
 */
final class BallRoleListener implements View.OnClickListener {
	/**
	 * Called when the ball tool button is clicked.
	 * Toggles ball tool mode and updates button states.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// 4 is the ball tool value, the same as MarkerLayout's ball marker type. Tapping while it
		// is active clears all tools instead of selecting it again.
		if (AppConfig.markerType == 4) {
			// Ball mode is already active, toggle it off
			CourtControlPanel.resetToolButtons();
		} else {
			// Update button states for ball mode
			CourtControlPanel.refereeButton.setImageResource(R.drawable.referee_normal);
			// Referee and cone are shown as not selected, because only one tool is active at a
			// time.
			CourtControlPanel.coneButton.setImageResource(R.drawable.cone_normal);
			// The multiball icon comes from stored resource ids rather than a fixed drawable,
			// unlike the referee and cone buttons.
			CourtControlPanel.multiballButton.setImageResource(CourtControlPanel.multiballActiveResId);
			// Both flags are set together, so the drawing code sees marker mode and the ball type
			// at once.
			AppConfig.markerMode = true;
			// Setting markerType to 4 is what sends the next click into the reset branch above.
			AppConfig.markerType = 4;
		}
	}
}
