package com.selvitor.coachbase.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.selvitor.coachbase.R;

final class UpgradeHandler extends Handler {
	/*
	 *  Handler that shows a progress dialog when the database upgrade starts (arg1 == 0)
	 *  and dismisses it when the upgrade ends (arg1 == 1).
	 */
	
	//View for inflation
	LayoutInflater li;
	//progress view to display progress bar
	View progressView;
	
	/**
	 * Keeps the helper whose progressBar and dialog fields this handler fills in and later
	 * dismisses.
	 */
	UpgradeHandler(DatabaseHelper databaseHelper){
		controller = databaseHelper;
	}
	
	final DatabaseHelper controller;
	
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		// Only arg1 is read; what and obj are ignored, and any other arg1 value does nothing.
		switch (msg.arg1) {
			case 0:
				//inflate progress bar layout
				li = LayoutInflater.from(DatabaseHelper.appContext);
				// Inflated without a parent because the view is handed to the dialog below.
				progressView = li.inflate(R.layout.softdownload_progress, null);
				progressView.setPadding(10, 10, 10, 10);

				//find progressbar view from layout
				controller.progressBar = (ProgressBar)progressView.findViewById(R.id.download_progress);
				//Create dialog with the context
				controller.dialog = new AlertDialog.Builder(DatabaseHelper.appContext, AlertDialog.THEME_HOLO_DARK).create();
				// Not cancelable, so the user cannot close it before the arg1 == 1 message
				// arrives.
				controller.dialog.setCancelable(false);
				// Dialog message
				controller.dialog.setMessage("Upgrade Database ...");
				//set dialog custom view
				controller.dialog.setView(progressView);
				controller.dialog.show();
			break;
			
			// The null check covers an end message arriving before any start message.
			case 1:
				//Hide progress dialog
				if (controller.dialog != null) controller.dialog.dismiss();	
			
			break;
			
		}
	}
	
	
	
}
