/*
 * Takes the bytes of a downloaded play, parses them as a JSON object and records its court-half
 * flag on the shared PlayUploader. The uploader turns the stored resolution string into a value
 * that drives the conversion of every step's player, line, multiball, referee and cone data. The
 * object is then restamped with the current screen size and saved under the play id and the
 * timestamp given at construction.
 */
package com.selvitor.coachbase.adapter;

import java.io.UnsupportedEncodingException;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.parse.GetDataCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PlayResponseCallback extends GetDataCallback {
	/*
	 *  PlayResponseCallback receives a downloaded play, converts its steps to the
	 *  current resolution and saves the resulting JSON.
	 */
	
	private final String playId;
	private final long timestamp;
	final PlayUploader uploader;

	PlayResponseCallback(PlayUploader playUploader, String objectId,
			long timestamp) {
		this.uploader = playUploader;
		playId = objectId;
		this.timestamp = timestamp;
	}
	
	@Override
	public void done(byte[] data){
		FileStore fileStore;
		// Null or zero-length data ends the callback at once and nothing is saved.
		if (data != null && data.length != 0) {
			String strDat = null;
			try {
				// ISO-8859-1 maps each byte to exactly one character, so the text is decoded byte
				// for byte.
				strDat = new String(data, "ISO-8859-1");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				JSONObject obj = new JSONObject(strDat);
				String resString = obj.getString("resolution");
				// The flag may arrive as the number 0 or 1 or as a boolean, so its text form picks
				// the reader; any other value goes to getBoolean, which throws JSONException and
				// skips the save.
				String checker = obj.get("courtIsHalf").toString();
				if (checker.equals("0") || checker.equals("1")) 
					uploader.courtIsHalf = (obj.getInt("courtIsHalf") == 0) ? false : true;
				else
					uploader.courtIsHalf = obj.getBoolean("courtIsHalf");
				

				// The value returned here is handed to each of the five conversions in the loop
				// below.
				int resolution = uploader.applyResolution(resString);
				
				// With a screen of 10 by 20 this stores "10:20".
				obj.put("resolution", "" + AppConfig.screenWidth + ":" + AppConfig.screenHeight);
				obj.put("courtIsHalf", uploader.courtIsHalf);
				
				JSONArray steps = obj.getJSONArray("animationSteps");
				JSONArray playersArray;
				JSONArray lineArray;
				JSONArray multiballArray;
				JSONArray refereeArray;
				JSONArray coneArray;
				JSONObject aStep;
				// A step lacking any of the five arrays throws JSONException, which abandons the
				// whole play without saving it.
				for (int i = 0, l = steps.length(); i < l; i++) {
					aStep = steps.getJSONObject(i);
					
					// Convert each array
					playersArray = aStep.getJSONArray("playerInfo");
					lineArray = aStep.getJSONArray("lineInfo");
					multiballArray = aStep.getJSONArray("multiballInfo");
					refereeArray = aStep.getJSONArray("refereeInfo");
					coneArray = aStep.getJSONArray("coneInfo");
					
					// Update player info
					aStep.put("playerInfo", uploader.convertPlayerInfoFromCloud(playersArray, resolution));
					aStep.put("lineInfo", uploader.convertLinesFromCloud(lineArray, resolution));					
					aStep.put("multiballInfo", uploader.convertPointStrings(multiballArray, resolution));
					aStep.put("refereeInfo", uploader.convertPointStrings(refereeArray, resolution));
					aStep.put("coneInfo", uploader.convertPointStrings(coneArray, resolution));

					//Replace with new object
					steps.put(i, aStep);
				}
				
				// Save JSON
				fileStore = new FileStore(PlayUploader.appContext);
				fileStore.saveJsonAt(playId, obj, timestamp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}			
	}
}
