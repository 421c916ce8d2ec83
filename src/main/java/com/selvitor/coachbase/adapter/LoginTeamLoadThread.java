/*
 * Background thread created by PlayUploader that constructs a TeamLoader when run. The handler and
 * user are fixed when the thread is created, but the static PlayUploader.resources is read only
 * when run starts, so it must be set by then.
 */
package com.selvitor.coachbase.adapter;

import android.os.Handler;

import com.selvitor.coachbase.data.TeamLoader;
import com.parse.ParseUser;

final class LoginTeamLoadThread extends Thread {
	/*
	 *  Thread that runs a TeamLoader in the background.
	 */
	
	private final Handler handler;
	private final ParseUser user;
	final PlayUploader uploader;
	
	LoginTeamLoadThread(PlayUploader playUploader, Handler handler, ParseUser user) {
		this.uploader = playUploader;
		this.handler = handler;
		this.user = user;
	}
	
	@Override
	public void run() {
		super.run();
		// The TeamLoader is built on this thread, so its construction work stays off the caller's
		// thread.
		new TeamLoader(PlayUploader.resources, handler, user);			
	}
	
}
