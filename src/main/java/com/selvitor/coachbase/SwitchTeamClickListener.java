/*
 * Starts a team load from a PlayOperationPanel button after two checks made in order. Without a
 * network it shows the network dialog, and with no logged-in Parse user it shows the login dialog.
 * Otherwise it puts a non-cancelable progress dialog on the panel and starts a SwitchTeamThread.
 * That thread reaches the panel's resources and handler through this listener's activity field.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.selvitor.coachbase.data.NetworkChecker;
import com.parse.ParseUser;

/**
 * Listener that uploads the current team after checking the network and the login.
 * 
 */
final class SwitchTeamClickListener implements View.OnClickListener {
	
	final PlayOperationPanel activity;

	SwitchTeamClickListener(PlayOperationPanel parent) {
		this.activity=parent;
	}
	

	@Override
	public void onClick(View v) {
        // The network is checked first, so without a connection the login state is never
        // consulted.
        if(!new NetworkChecker(activity.context).isNetworkAvailable()){
            this.activity.showNetworkDialog();
        } else {
            // A null from ParseUser.getCurrentUser() shows the login dialog and starts no upload.
            if (ParseUser.getCurrentUser() == null) {
                //Error for the user login
                this.activity.showLoginDialog();
            } else {
                //Upload the current team
            	activity.progressDialog = new ProgressDialog(activity.context, AlertDialog.THEME_HOLO_DARK);
            	activity.progressDialog.setCancelable(false);
            	activity.progressDialog.setMessage(activity.resources.getString(R.string.loading));
            	activity.progressDialog.show();

            	// Started after the dialog is shown, so the dialog is up before loading begins.
            	new SwitchTeamThread(SwitchTeamClickListener.this).start();
            }
        }
	}

}
