package com.selvitor.coachbase.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.parse.ParseObject;

final class UploadHandler extends Handler{
	/*
	 *  An Handler subclass used during the upload of plays.
	 *  It marks the received play as completely uploaded and saves it.
	 */
	
	
	UploadHandler(){}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// obj must be a ParseObject or null; it replaces PlayUploader.currentPlay even when it is
		// null.
		PlayUploader.currentPlay = (ParseObject) msg.obj;
		Log.d("playSender", ""+PlayUploader.currentPlay);
		if (PlayUploader.currentPlay != null) {
			// Mark upload as complete
			PlayUploader.currentPlay.put("isUploadComplete", true);
			PlayUploader.currentPlay.saveInBackground();
			Log.d("uploadHandler", "finished");
		}
	}
	
}
