package com.selvitor.coachbase;

import android.view.View;

/**
 * Listener that shows the number picker.
 * 
 */
final class RefreshClickListener implements View.OnClickListener {

	final PlayOperationPanel activity;
	
	RefreshClickListener(PlayOperationPanel parent) {
		this.activity=parent;
	}

	/**
	 * Only opens the panel's number picker; the dialog and its result are handled there.
	 */
	@Override
	public void onClick(View v) {
		//Show number picker dialog
		activity.showNumberPicker();
	}
}
