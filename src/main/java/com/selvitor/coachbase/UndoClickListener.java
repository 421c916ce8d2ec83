/*
 * Undo handler working on MainActivity's static courtView. It clears the canvas, then calls undo,
 * then invalidates, so the view's next draw shows the result of the undo.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Listener for the undo button.
 */
final class UndoClickListener implements View.OnClickListener {
	/**
	 * Called when the undo button is clicked.
	 * Clears the drawings and redraws the court without the last stroke.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		MainActivity.courtView.clearCanvas();
		MainActivity.courtView.undo();
		// Without invalidate the view is not redrawn, and the cleared drawings stay visible until
		// something else triggers a draw.
		MainActivity.courtView.invalidate();
	}
}
