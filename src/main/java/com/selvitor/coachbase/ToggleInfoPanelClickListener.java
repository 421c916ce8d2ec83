/*
 * Flips MainActivity's static info panel between shown and hidden, fading it out when it is
 * visible and in otherwise. The fade-out animation comes from a static MainActivity field and the
 * fade-in one from the stored activity instance.
 */
package com.selvitor.coachbase;

import android.view.View;

final class ToggleInfoPanelClickListener implements View.OnClickListener {
	final MainActivity activity;
	ToggleInfoPanelClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Visibility is set right after the fade starts, so the next click sees the new state at
		// once.
		if (MainActivity.infoPanel.getVisibility() == View.VISIBLE) {
			MainActivity.infoPanel.startAnimation(MainActivity.fadeOutAnimation);
			// INVISIBLE keeps the panel's layout space, so hiding it does not shift the views
			// around it.
			MainActivity.infoPanel.setVisibility(View.INVISIBLE);
		} else {
			MainActivity.infoPanel.startAnimation(this.activity.fadeInAnimation);
			MainActivity.infoPanel.setVisibility(View.VISIBLE);
		}
	}
}
