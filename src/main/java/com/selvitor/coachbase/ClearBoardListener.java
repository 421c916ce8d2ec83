/*
 * Clears the board by calling MainActivity's static courtView, lineupView and playerManager. It
 * keeps no state and ignores the clicked view.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Listener for clearing the board.
 * Resets the court, the lineup and the players.
 */
final class ClearBoardListener implements View.OnClickListener {
	/**
	 * Called when the clear button is clicked.
	 * Resets the court and lineup, redraws the court and refreshes the players.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// The court state is reset and the lineup cleared before the court is redrawn and
		// invalidated. Players are refreshed last.
		MainActivity.courtView.clearCanvas();
		MainActivity.lineupView.clearMarkers();
		MainActivity.courtView.clearStrokes();
		// Requested after both court clears, so the next draw shows the emptied court.
		MainActivity.courtView.invalidate();
		MainActivity.playerManager.clearAttachments();
	}
}
