/*
 * On click, stores a new explicit Intent for SavedPlays on the panel and starts it for a result
 * with request code 1 through the panel's context, which must be an Activity.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Listener for saved plays button click event.
 * 
 */
final class SavedPlaysClickListener implements View.OnClickListener {
	
	final PlayOperationPanel activity;

	SavedPlaysClickListener(PlayOperationPanel parent) {
		this.activity=parent;
	}

	@Override
	public void onClick(View v) {
		activity.intent = new Intent();
        activity.intent.setClass( activity.context, SavedPlays.class );
        ((Activity)activity.context).startActivityForResult(activity.intent,1);
	}
}
