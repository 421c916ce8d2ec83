/*
 * Thread started by SignUpCreateTeamListener that holds the entered team name and gives it to
 * PlayUploader.createTeam when run. The listener is kept as owner.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayUploader;

final class SignUpCreateTeamThread extends Thread
{
	final SignUpCreateTeamListener owner;
	
	private final String name;
	
	SignUpCreateTeamThread(SignUpCreateTeamListener listener, String s)
	{
		super();
		owner = listener;
        name = s;
	}
	
	/**
	 * Runs createTeam off the UI thread, so the dialog click returns without waiting for it.
	 */
	public final void run()
	{
		super.run();
		PlayUploader.createTeam(name);
	}
}
