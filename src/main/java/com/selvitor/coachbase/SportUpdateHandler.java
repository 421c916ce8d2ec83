/*
 * MainActivity's handler, which reads two independent parts of each message. A non-null String in
 * obj starts a SoftDownloader for that name and clears AppConfig.downloadIdle. If arg1 is 1,
 * checkUpdates runs, after any download has been started.
 */
package com.selvitor.coachbase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.SoftDownloader;

final class SportUpdateHandler extends Handler {
	final MainActivity mainActivity;

	SportUpdateHandler(MainActivity mainActivity) {
		super();
		this.mainActivity = mainActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// obj must be a String or null, otherwise this cast throws ClassCastException.
		String objName = (String) msg.obj;
		if(objName != null){
			new SoftDownloader(this.mainActivity, objName, this.mainActivity.messageHandler); 
			AppConfig.downloadIdle = false;
			Log.i("objectname", "" + objName);
		}
		if(msg.arg1==1 ){
			this.mainActivity.checkUpdates();
		}
	}
}
