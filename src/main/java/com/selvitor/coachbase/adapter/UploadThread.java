package com.selvitor.coachbase.adapter;

import android.os.Handler;

import com.selvitor.coachbase.data.TeamLoader;
import com.parse.ParseUser;

final class UploadThread extends Thread {
	/*
	 *  Thread that runs a TeamLoader in the background.
	 */
	
	private final Handler handler;
	private final ParseUser callback;
	final PlayUploader uploader;
	
	UploadThread(PlayUploader playUploader, Handler callback, ParseUser mIdToUpdate) {
		this.uploader = playUploader;
		handler = callback;
		this.callback = mIdToUpdate;
	}
	
	@Override
	public void run() {
		super.run();
		// The TeamLoader is built on this thread, so its construction work stays off the caller's
		// thread.
		new TeamLoader(PlayUploader.resources, handler, callback);			
	}
	
}
