// Stand-in for the cloud SDK's core: the service that receives pushes (as an intent's "data" JSON) and hands them to the router.
package com.parse;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String data = intent == null ? null : intent.getStringExtra("data");
		if (data != null) {
			try {
				PushRouter.handlePush(this, new JSONObject(data));
			} catch (JSONException e) {
				Parse.logError("com.parse.PushService", "Bad push " + data, e);
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
