/*
 * Click handler held by a PlayOperationPanel that sends every click to the panel's
 * showNumberPicker. The clicked view is ignored.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Listener that shows the number picker.
 * 
 */
final class SportPickerClickListener implements View.OnClickListener {

	final PlayOperationPanel activity;
	
	SportPickerClickListener(PlayOperationPanel parent) {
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
