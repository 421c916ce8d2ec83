package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayUploader;

final class NameSaveThread extends Thread
{
	final NameSaveListener2 owner;
	
	private final String name;
	
	NameSaveThread(NameSaveListener2 listener, String s)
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
