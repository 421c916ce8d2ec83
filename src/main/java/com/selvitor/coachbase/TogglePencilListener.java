/*
 * Stateless click handler that passes every click to the static
 * CourtControlPanel.togglePencilMode. It takes no constructor arguments and keeps no fields.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Listener for the pencil mode toggle.
 * Toggles pencil drawing mode on and off.
 */
final class TogglePencilListener implements View.OnClickListener {
	/**
	 * Called when the pencil button is clicked.
	 * Toggles pencil mode.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		CourtControlPanel.togglePencilMode();
	}
}
