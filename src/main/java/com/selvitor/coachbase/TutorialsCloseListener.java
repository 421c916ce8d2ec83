package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

/**
 * Listener for closing the tutorials activity.
 * Sets the result and finishes the activity.
 */
final class TutorialsCloseListener implements View.OnClickListener {
	/**
	 * Reference to the parent TutorialsActivity
	 */
	final TutorialsActivity		activity;

	/**
	 * Creates a new TutorialsCloseListener linked to the specified activity.
	 * 
	 * @param activity
	 *            the tutorials activity
	 */
	TutorialsCloseListener(TutorialsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when the close button is clicked.
	 * Closes the tutorials activity.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// Result code 1 matches the one TutorialsItemClickListener returns, so the caller cannot
		// tell a plain close from a picked tutorial by the code. The Intent carries no extras.
		Intent i = new Intent();
		activity.setResult(1, i);
		activity.finish();
	}
}
