/*
 * Moves coaching plays between the device's local files and Parse cloud storage, and handles
 * sign-up, log-in and team creation through the Parse SDK. Uploading reads a stored play, rescales
 * every coordinate from this screen to a fixed reference court, swaps colours for palette indexes
 * and moves player slots with mapIndexForUpload before saving a Play object. Downloading runs the
 * reverse: applyResolution sets the scales, court size and boundary padding for the play's stored
 * resolution, and formatLocation, the cloud converters and mapIndexForDownload read that instance
 * state. init must run first, because it sets the static context and fills the colour palette the
 * converters search.
 */
package com.selvitor.coachbase.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvitor.coachbase.MainActivity;
import com.selvitor.coachbase.R;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayUploader{
	
	static Resources resources;
	/**
	 * Kept from init; every FileStore built here and createTeam's preferences lookup use it, so
	 * they need init to have run.
	 */
	static Context appContext;

	/**
	 * Ten colours whose array position is the colour index stored in the cloud; uploads turn a
	 * colour into its position here, e.g. Color.rgb(0,0,0) becomes 1.
	 */
	private static int[] teamColors = {Color.rgb(255,255,255), Color.rgb(0,0,0), Color.rgb(128,0,128), Color.rgb(255,0,255), 
	Color.rgb(0,255,255), Color.rgb(0,0,255), Color.rgb(0,255,0), Color.rgb(255,255,0), Color.rgb(255,165,0), Color.rgb(255,0,0)};
	static ParseObject currentPlay = null;
	static Handler uploadHandler = new UploadHandler();
	/**
	 * Shared by both directions: uploadPlay sets them from this screen to the reference court,
	 * applyResolution sets them from a play's resolution to this screen, and every converter reads
	 * whichever was set last.
	 */
	float xScale = 0.0f, yScale = 0.0f;
	/**
	 * isTablet is copied from MainActivity.isTablet when the instance is made; courtIsHalf comes
	 * from the downloaded play in exportPlay and must be set before applyResolution, which reads
	 * it.
	 */
	boolean isTablet = MainActivity.isTablet, courtIsHalf;

	/**
	 * Court and padding sizes for the 1024:768 and 687:495 layouts and the 320:480 tablet case;
	 * applyResolution copies the matching values into courtWidth, courtHeight, marginTop and the
	 * returned padding.
	 */
	int marginTop1024 = 56, padding1024 = 58,
		marginTop687 = 50, padding687 = 53, tabletPadding320 = 114, courtWidth = 916, courtHeight= 660, marginTop = 0;
	
	/**
	 * Length of the axis formatLocation mirrors against when a 320:480 play is shown on a tablet;
	 * applyResolution sets it to the screen width for a half court, otherwise to the screen height
	 * below the top bar.
	 */
	int rightEdge = 0;

	/**
	 * 0 for 320:480, 1 for 1024:768 and 2 for 687:495, as set by applyResolution; an unknown
	 * resolution string leaves the old value.
	 */
	int resolutionIndex = 0;
	
	/**
	 * Boxed copy of teamColors so indexOf can map a colour to its index; indexOf gives -1 for a
	 * colour not in the list.
	 */
	private static ArrayList<Integer> colorPalette = new ArrayList<Integer>();
	
	/**
	 * Stores the context, initialises Parse with the app id and client key string resources, and
	 * appends teamColors to colorPalette. A second call appends the colours again, but indexOf
	 * returns the first match, so the indexes stay 0 to 9.
	 */
	public static void init(Context ctx)
	{
		appContext = ctx;
		resources = ctx.getResources();
		Parse.initialize(appContext, appContext.getString(R.string.appId), appContext.getString(R.string.clientKey));
		for(int i=0;i<teamColors.length;i++)
		{
			colorPalette.add(teamColors[i]);
		}
	}
	
	/**
	 * Blocks the calling thread while the account is created, then reports to the handler: what 2
	 * on success, or what 1 on a ParseException with the exception message under the "REASON" key;
	 * arg1 is 0 in both cases.
	 */
	public static void signUpUser(Handler handlerToUse, String username, String pass)
	{
		Message msg = handlerToUse.obtainMessage();
		msg.arg1 = 0;
		ParseUser user = new ParseUser();
		user.setUsername(username);
		user.setPassword(pass);
		Bundle bundle = new Bundle();
		try
		{
			user.signUp();
			msg.what = 2;// success
			handlerToUse.sendMessage(msg);
		}
		catch(ParseException e)
		{
			msg.what = 1;// failure
			bundle.putString("REASON", e.getMessage());
			msg.setData(bundle);
			handlerToUse.sendMessage(msg);
		}
	}
	
	/**
	 * Logs in synchronously; on success no message is sent here, as the handler and user are
	 * passed to a LoginTeamLoadThread started with this instance. A ParseException sends what 1
	 * with a fixed "REASON" text whatever the cause, and any other Throwable is only printed, so
	 * the handler then gets no message.
	 */
	public final void logInUser(Handler handlerToUse, String username, String pass)
	{
		Message msg = handlerToUse.obtainMessage();
		Bundle bundle = new Bundle();
		try
		{
			ParseUser user = ParseUser.logIn(username, pass);
			LoginTeamLoadThread teamLoadThread = new LoginTeamLoadThread(this, handlerToUse, user);
			teamLoadThread.start();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			msg.what = 1;// failure
			bundle.putString("REASON", " Password  Incorrect !");
			msg.setData(bundle);
			handlerToUse.sendMessage(msg);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs a blocking query on the username field and returns true when at least one user matches;
	 * query errors reach the caller as ParseException.
	 */
	public static boolean usernameExists(String username) throws ParseException
	{
		ParseQuery<ParseUser> query = ParseUser.getQuery();
		query.whereEqualTo("username",username);
		List<ParseUser> searchUser = query.find();
		int amount = searchUser.size();
		if(amount>0)
			return true;
		else
			return false;
	}


	/**
	 * Does nothing without a user; otherwise it reads the play file, rewrites it for the reference
	 * court and uploads it, and every failure in reading, converting or saving is only printed.
	 */
	public final void uploadPlay(String fileName, ParseUser user, ParseObject team)
	{
		if(user != null)
		{
			JSONArray oldSteps, 
			newPlayerInfo, newPlayMultiballs, 
			newLineInfo, refInfo;//all points multiplied by scaling factors
			JSONObject currentStep, newStep;
			String resolution = (isTablet ? "1024:768" : "320:480");
		    // Example: on a phone 640 pixels wide xScale is 320/640 = 0.5, so x = 100 becomes
		    // 50.0; the height below the top bar maps to 440 on a phone or 660 on a tablet.
		    xScale = (isTablet ? 916.0f : 320.0f) / AppConfig.screenWidth;
			yScale = (isTablet ? 660.0f : 440.0f) / (AppConfig.screenHeight - AppConfig.topBarHeight);
			FileStore fileStore = new FileStore(appContext);
			File file = fileStore.getFile(fileName);
			
			try
			{
				// The file holds one serialized String with the play's JSON text, which is parsed
				// here.
				ObjectInputStream oos = new ObjectInputStream(new FileInputStream(file));
				JSONObject jsonPlay = new JSONObject((String) oos.readObject());
				oos.close();
				oldSteps = jsonPlay.getJSONArray("animationSteps");
				// Each step's five arrays are converted in place: JSONObject.put returns the same
				// object, so newStep is currentStep and writing it back at index i keeps the
				// array's shape.
				for(int i=0; i<oldSteps.length(); i++)
				{
					currentStep = oldSteps.getJSONObject(i);
					JSONArray playerInfo = currentStep.getJSONArray("playerInfo");
					JSONArray lineInfo = currentStep.getJSONArray("lineInfo");
					JSONArray multiballInfo = currentStep.getJSONArray("multiballInfo");
					JSONArray refereeInfo = currentStep.getJSONArray("refereeInfo");
					JSONArray coneInfo = currentStep.getJSONArray("coneInfo");
		
					newPlayerInfo = convertPlayerInfo(playerInfo);
					newLineInfo = convertLines(lineInfo);
					newPlayMultiballs = convertPointArray(multiballInfo);
					refInfo = convertPointArray(refereeInfo);
					coneInfo = convertPointArray(coneInfo);
					newStep = currentStep.put("playerInfo", newPlayerInfo);
					newStep = currentStep.put("lineInfo", newLineInfo);
					newStep = currentStep.put("multiballInfo", newPlayMultiballs);
					newStep = currentStep.put("refereeInfo", refInfo);
					newStep = currentStep.put("coneInfo", coneInfo);
					oldSteps.put(i, newStep);//replace old steps
				}
				
				jsonPlay = jsonPlay.put("animationSteps", oldSteps);//replace old steps
				jsonPlay = jsonPlay.put("resolution", resolution);
				ParseFile p_file;
/////////////////////Upload Process//////////////
				ParseObject newPlay = new ParseObject("Play");
				
				// The first synchronous save gives the Play an objectId, which is needed to name
				// the uploaded file before the remaining fields are filled in.
				newPlay.save();
				String objectId = newPlay.getObjectId();
				int strLength = fileName.length();
				// The ten characters before the last five are replaced by the objectId: for
				// "Drill_0000000000_0.cb" the prefix is "Drill_" and the suffix "_0.cb", so the
				// file becomes "Drill_" + objectId + "_0.cb", and the play name is everything but
				// the last 16 characters, "Drill". Names shorter than 16 characters make substring
				// throw.
				String suffix = fileName.substring(strLength - 5);
				String prefix = fileName.substring(0, strLength - 15);
				String newFileName = prefix + objectId + suffix;
				
				newPlay.put("name", (Object) fileName.substring(0, fileName.length() - 16));
				newPlay.put("team", team);
				newPlay.put("sportName", AppConfig.sportNumber);
				// The uploaded body is the converted play printed with two-space indentation.
				p_file = new ParseFile(newFileName, jsonPlay.toString(2).getBytes());
				newPlay.put("play", p_file);
				newPlay.put("privacy", true);
				newPlay.put("user", user);

				// The second save runs in the background, so FileStore renames between the
				// original and the objectId-based name without waiting for it to finish.
				newPlay.saveInBackground();//save to parse cloud
				FileStore f = new FileStore(appContext);
				f.renameFile(newFileName, fileName);
///////////////////////////////////////////////////////////////////
					
			} catch(FileNotFoundException e) {
			    e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}	
		}
	}

	/**
	 * Builds the cloud player array: every entry but the last is a player object, and the last is
	 * the ball's "{x,y}" string. Colours become palette indexes, coordinates are scaled unless
	 * they hold the off-court value -500, and each entry goes to the slot mapIndexForUpload gives.
	 */
	private JSONArray convertPlayerInfo(JSONArray oldPlayerInfo) throws JSONException
	{
		boolean isBasketball = AppConfig.sportNumber == 6 || AppConfig.sportNumber == 18;
		int numPlayers = oldPlayerInfo.length();
		ArrayList<Object> dummyList = new ArrayList<Object>(numPlayers);
		for(int i=0; i<numPlayers; i++){
			dummyList.add(0);
		}
		
		// For sports 6 and 18 the list gets 16 extra slots, e.g. 9 entries become 25, to hold the
		// eight home and eight away placeholders filled below.
		if(isBasketball)
		{
			for(int i=0; i<16; i++)
				dummyList.add(0);
		}
		JSONObject currPlayer;
		float playerX, playerY;
		String[] locString;
		int playerIndex;
		// The loop stops before the last entry because that one is a plain location string,
		// handled after the loop.
		for(int j=0;j<numPlayers-1;j++)
		{
			playerIndex = mapIndexForUpload(j, numPlayers);
			currPlayer = oldPlayerInfo.getJSONObject(j);
			currPlayer = currPlayer.put("nameColor", colorPalette.indexOf(currPlayer.getInt("nameColor")));
			currPlayer = currPlayer.put("numberColor", colorPalette.indexOf(currPlayer.getInt("numberColor")));
			currPlayer = currPlayer.put("teamColor", colorPalette.indexOf(currPlayer.getInt("teamColor")));
			locString = DatabaseHelper.splitCoordinates(currPlayer.getString("location"));
			playerX = Float.valueOf(locString[0]);
			playerY = Float.valueOf(locString[1]);
			// -500 on either axis marks an off-court player; such positions are written back as
			// {-500,-500} unscaled so the marker survives.
			if(playerX != -500.0f && playerY != -500.0f)
				currPlayer = currPlayer.put("location", "{" + (playerX * xScale) + "," + (playerY * yScale) + "}");
			else
				currPlayer = currPlayer.put("location", "{" + "-500" + "," + "-500" + "}");
			currPlayer = currPlayer.put("path", convertLines(currPlayer.getJSONArray("path")));
			dummyList.set(playerIndex, currPlayer);
		}
		
		playerIndex = mapIndexForUpload(numPlayers-1, numPlayers);
		
		// The last entry is read with getString, not getJSONObject, and is scaled without the -500
		// check.
		locString = DatabaseHelper.splitCoordinates(oldPlayerInfo.getString(numPlayers-1));
		playerX = Float.valueOf(locString[0]);
		playerY = Float.valueOf(locString[1]);
		dummyList.set(playerIndex, "{" + (playerX * xScale) + "," + (playerY * yScale) + "}");
		String teamType;
		// With 9 entries, originals 0–3 stay, 4–7 move to 12–15 and the ball to 24; this loop
		// fills slots 4–11 with home placeholders numbered 5–12 (palette index 9) and slots 16–23
		// with away placeholders numbered 5–12 (palette index 5).
		if(isBasketball)
		{
			for(int i=4; i<12; i++)
			{
				teamType = "Home";
				dummyList.set(i, createPlaceholderPlayer(i+1, 9, teamType));//number, team color, team type
				teamType = "Away";
				dummyList.set(i+12, createPlaceholderPlayer(i+1, 5, teamType));
			}
		}
		
		return new JSONArray(dummyList);
	}
	
	/**
	 * Off-court player with an empty name, no icon and no path, name colour index 1 and number
	 * colour index 0, placed at {-500,-500}.
	 */
	private static JSONObject createPlaceholderPlayer(int num, int teamColor, String teamType) throws JSONException
	{
		JSONObject phPlayer = new JSONObject();
		phPlayer.put("isAttached", false);
		phPlayer.put("teamType", teamType);
		phPlayer.put("iconName", "NULL");
		phPlayer.put("number", num);
		phPlayer.put("name", "");
		phPlayer.put("nameColor", 1);
		phPlayer.put("numberColor", 0);
		phPlayer.put("teamColor", teamColor);
		phPlayer.put("location", "{-500,-500}");
		phPlayer.put("path", new JSONArray());
		return phPlayer;
	}
	
	/**
	 * Rewrites each line in place: its colour becomes a palette index, style 5 becomes 9
	 * (convertLinesFromCloud turns 9 back into 5), and its points are scaled. An empty array is
	 * returned as is.
	 */
	private JSONArray convertLines(JSONArray oldLines) throws JSONException
	 {
	 	int numLines = oldLines.length();
	 	
	 	if(numLines == 0)
	 		return oldLines;
	 	
	 	for(int i=0;i<numLines;i++)
	 	{
	 		JSONObject currentLine = oldLines.getJSONObject(i);
	 		currentLine = currentLine.put("color", colorPalette.indexOf(currentLine.getInt("color")));
	 		int currLineStyle = currentLine.getInt("style");
	 		currLineStyle = (currLineStyle == 5) ? 9 : currLineStyle;
	 		
	 		currentLine = currentLine.put("style", currLineStyle);
	 		currentLine = currentLine.put("pointArray", convertPointArray(currentLine.getJSONArray("pointArray")));
	 		oldLines.put(i,  currentLine);//replace old line with converted copy
	 	}
	 	
	 	return oldLines;
	 }
	
	/**
	 * Scales each "{x,y}" point in place with the current xScale and yScale, e.g. {100,200} with
	 * both scales at 0.5 becomes {50.0,100.0}; unlike player locations, -500 values are scaled
	 * too.
	 */
	private JSONArray convertPointArray(JSONArray oldArray) throws JSONException
	{
		int arrayLength = oldArray.length();
		String[] coordinates;
		float xCoordinate, yCoordinate;
		
		if(arrayLength == 0)
			return oldArray;
		
		for(int i=0; i<arrayLength; i++)
		{
			coordinates = DatabaseHelper.splitCoordinates(oldArray.getString(i));

			xCoordinate = Float.valueOf(coordinates[0]);
			yCoordinate = Float.valueOf(coordinates[1]);
			oldArray.put(i, "{" + (xCoordinate * xScale) + "," + (yCoordinate * yScale) + "}");
		}
		
		return oldArray;
	}
	
	/**
	 * Gives the cloud slot for a local player index, which mapIndexForDownload undoes; later
	 * assignments override earlier ones, so their order matters.
	 */
	private static int mapIndexForUpload(int origIndex, int numPlayers)
	{
		int index;

		// For sports 6 and 18 the first four entries keep their slot, the rest except the last
		// shift up by 8 past the home placeholders, and the last entry, the ball, goes to 24.
		if(AppConfig.sportNumber == 6 || AppConfig.sportNumber == 18)
		{
			index = (origIndex >= 4 && origIndex < numPlayers-1) ? origIndex+8 : 
				origIndex; 
			
			index = (origIndex == numPlayers-1) ? 24 :
				index;
		}
		else
		{
			index = (origIndex < 12) ? origIndex : origIndex;
			
			//ordinal player scores + indicator for ball
			index = (origIndex == numPlayers-1) ? 24 : index;
			// Example with 31 entries (half is 15): 0–11 stay, 12–14 go to 25–27, 15–26 to 12–23,
			// 27–29 to 28–30 and the ball at 30 to 24; with 25 entries every index maps to itself.
			index = (origIndex >= 12 && origIndex < numPlayers/2) ? origIndex+13 : index;
			index = (origIndex >= numPlayers/2 && origIndex < numPlayers/2 + 12) ? origIndex - numPlayers/2 + 12 : index;
			index = (origIndex >= numPlayers/2 + 12 && origIndex < numPlayers-1) ? origIndex+1 : index;
		}
		
		return index;
	}
	
	/**
	 * Inverse of mapIndexForUpload for a cloud array of numPlayers entries; -1 marks a placeholder
	 * slot to drop.
	 */
	static int mapIndexForDownload(int origIndex, int numPlayers)
	{
		int index;

		if(AppConfig.sportNumber == 6 || AppConfig.sportNumber == 18){
			// Slots 4–11 and 16–23 hold the placeholders and return -1, 12–15 return to 4–7, and
			// 0–3 and 24 keep their index.
			index = (origIndex >= 4 && origIndex < 12) ? -1 : origIndex; 
			index = (origIndex >= 12 && origIndex < 16) ? origIndex-8 : index;
			index = (origIndex >= 16 && origIndex <=23) ? -1 : index;
		}
		else
		{
			index = (origIndex < 12) ? origIndex : origIndex;
			
			//ordinal player scores + indicator for ball
			index = (origIndex >= 12 && origIndex < 24) ? numPlayers/2 + origIndex - 12 : index;
			index = (origIndex == 24) ? numPlayers-1 : index;
			index = (origIndex > 24 && origIndex <= numPlayers/2 + 12) ? origIndex-13 : index;
			index = (origIndex > numPlayers/2 + 12 && origIndex <= numPlayers-1) ? origIndex-1 : index;
		}
		
		return index;
	}
	
	/**
	 * Drops the first 37 characters of the stored file name and fetches the file in the
	 * background; PlayResponseCallback receives the data with the shortened name and the creation
	 * time.
	 */
	public final void pullFile(ParseFile playFile, long createdAtMillis)
	{
		String fileName = playFile.getName();
		fileName = fileName.substring(37);
		Log.i("pull-filename", fileName);
		playFile.getDataInBackground(new PlayResponseCallback(this, fileName, createdAtMillis));
	}

	/**
	 * Turns a downloaded player array into local form: colour indexes become AppConfig.teamColors
	 * values, positions go through formatLocation and paths through convertLinesFromCloud, so
	 * applyResolution must have set the scales first. Placeholders are dropped, shrinking the list
	 * by 16 for sports 6 and 18, e.g. 25 entries become 9.
	 */
	final JSONArray convertPlayerInfoFromCloud(JSONArray oldPlayerInfo, int boundary) throws JSONException
	{
		boolean hasHiddenPlayers = false;
		int numPlayers = oldPlayerInfo.length();
		ArrayList<Object> dummyList = new ArrayList<Object>(numPlayers);
		for(int i=0; i<numPlayers; i++){
			dummyList.add(0);
		}
		
		if(AppConfig.sportNumber == 6 || AppConfig.sportNumber == 18)
		{
			for(int i=0; i<16; i++)
				dummyList.remove(0);
		}
		
		int playerIndex;
		for(int j=0; j<numPlayers; j++)
		{
			playerIndex = mapIndexForDownload(j, numPlayers);
			// Entries mapping below numPlayers-1 are player objects; the entry mapping to
			// numPlayers-1 or above is the ball's location string.
			if(playerIndex == -1)
				hasHiddenPlayers = true;
			else if(playerIndex < numPlayers-1)
			{
				JSONObject currPlayer = oldPlayerInfo.getJSONObject(j);
				String[] locString = DatabaseHelper.splitCoordinates(currPlayer.getString("location"));
				float playerX = Float.valueOf(locString[0]);
				float playerY = Float.valueOf(locString[1]);
				currPlayer.put("nameColor", AppConfig.teamColors[currPlayer.getInt("nameColor")]);
				currPlayer.put("numberColor", AppConfig.teamColors[currPlayer.getInt("numberColor")]);
				currPlayer.put("teamColor", AppConfig.teamColors[currPlayer.getInt("teamColor")]);
				if(playerX != -500.0f && playerY != -500.0f)
					currPlayer.put("location", formatLocation(playerX, playerY, boundary));
				else
					currPlayer.put("location", "{-500,-500}");
				currPlayer.put("path", convertLinesFromCloud(currPlayer.getJSONArray("path"), boundary));
				dummyList.set(playerIndex, currPlayer);
			}
			else
			{
				String[] locString = DatabaseHelper.splitCoordinates(oldPlayerInfo.getString(j));
				float lastX = Float.valueOf(locString[0]);
				float lastY = Float.valueOf(locString[1]);
				//skipped placeholder players shrink the list, so the last entry goes to index 8
				if(hasHiddenPlayers)
					playerIndex = 8;
				dummyList.set(playerIndex, formatLocation(lastX, lastY, boundary));
			}
		}
		
		return new JSONArray(dummyList);
	}

	/**
	 * Download counterpart of convertLines: colour indexes become AppConfig.teamColors values,
	 * styles 5–8 collapse to 0 and 9 becomes 5, and points go through convertPointStrings. The
	 * checks run in that order, so a 9 turned into 5 is not reset to 0.
	 */
	final JSONArray convertLinesFromCloud(JSONArray oldLines, int boundary) throws JSONException
	{
	 	int numLines = oldLines.length();
	 	
	 	if(numLines == 0)
	 		return oldLines;
	 	int colors[] = AppConfig.teamColors;
	 	for(int i=0;i<numLines;i++)
	 	{
	 		JSONObject currentLine = oldLines.getJSONObject(i);
	 		int colorIndex = currentLine.getInt("color");
	 		currentLine = currentLine.put("color", colors[colorIndex]);
	 		int currLineStyle = currentLine.getInt("style");
	 		currLineStyle = (currLineStyle == 5 || currLineStyle == 6 || currLineStyle == 7 || currLineStyle == 8) ? 0 : currLineStyle;
	 		currLineStyle = (currLineStyle == 9) ? 5 : currLineStyle;
	 		
	 		currentLine = currentLine.put("style", currLineStyle);
	 		currentLine = currentLine.put("pointArray", convertPointStrings(currentLine.getJSONArray("pointArray"), boundary));
	 		oldLines.put(i,  currentLine);//replace old line with converted copy
	 	}
	 	
	 	return oldLines;
	}
	
	/**
	 * Accepts points as "x:y" or "{x,y}" and rewrites each in place with formatLocation; a string
	 * with no '{' is split on ':'.
	 */
	JSONArray convertPointStrings(JSONArray oldArray, int boundary) throws JSONException
	{
		int arrayLength = oldArray.length();
		String[] coordinates;
		float xCoordinate, yCoordinate;
		
		if(arrayLength == 0)//no points in array
			return oldArray;
		
		for(int i=0; i<arrayLength; i++)
		{
			String coordinateString = oldArray.getString(i);
			if(coordinateString.indexOf('{') == -1)//"x:y" format
				coordinates = coordinateString.split(":");
			else//"{x,y}" format
				coordinates = DatabaseHelper.splitCoordinates(oldArray.getString(i));
			
			xCoordinate = Float.valueOf(coordinates[0]);
			yCoordinate = Float.valueOf(coordinates[1]);
			oldArray.put(i, formatLocation(xCoordinate, yCoordinate, boundary));
		}
		return oldArray;
	}
	
	/**
	 * Maps a stored point to this screen using the state applyResolution set. Any play on a
	 * tablet, and a 320:480 play on a phone, is scaled; a 320:480 play on a tablet is also
	 * mirrored and has its axes swapped. Other plays on a phone are turned a quarter: e.g. half
	 * court, courtWidth 916, boundary 58, point (100,200) gives x = 200*xScale and y =
	 * (916-100-58)*yScale = 758*yScale.
	 */
	private String formatLocation(float xCoordinate, float yCoordinate, int boundary)
	{
		float newXCoordinate, newYCoordinate;
		
		if(isTablet || resolutionIndex == 0){
			newXCoordinate = xCoordinate * xScale;
			newYCoordinate = yCoordinate * yScale;
			
			if(isTablet && resolutionIndex == 0)
			{
				// On a half court the y value is mirrored as rightEdge - y - boundary, on a full
				// court the x value; the swap that follows turns the court a quarter.
				newYCoordinate = (courtIsHalf) ? rightEdge - newYCoordinate - boundary : newYCoordinate;
				newXCoordinate = (!courtIsHalf) ? rightEdge - newXCoordinate - boundary : newXCoordinate;
				
				float dummy = newXCoordinate;
				newXCoordinate = newYCoordinate;
				newYCoordinate = dummy;
			}
		}
		else if(courtIsHalf)
		{
			newXCoordinate = yCoordinate * xScale;//y-coordinate
			newYCoordinate = (courtWidth - xCoordinate - boundary) * yScale;//x-coordinate
		}
		else{
			newXCoordinate = (courtHeight - yCoordinate - boundary) * xScale;//y-coordinate
			newYCoordinate = xCoordinate * yScale;//x-coordinate
		}
			
		return "{" + newXCoordinate + "," + newYCoordinate + "}";
	}
	
	/**
	 * Call after courtIsHalf is set, since rightEdge reads it. Sets resolutionIndex, scales and
	 * court size for the three known formats and returns the padding that callers pass as
	 * boundary; any other string returns 0 and leaves scales and court as they were.
	 */
	int applyResolution(String resolution)
	{
		String[] resolutionStrings = resolution.split(":");
		int padding = 0; //padding varies by resolution
		rightEdge = courtIsHalf ? AppConfig.screenWidth : AppConfig.screenHeight - AppConfig.topBarHeight;
		
		if(resolution.equals("320:480")){
			resolutionIndex = 0;
			// Example: a phone 640 wide and 960 tall with an 80-pixel top bar gives xScale 640/320
			// = 2 and yScale 880/440 = 2; on a tablet the axes are crossed because formatLocation
			// turns these plays.
			xScale = (isTablet ? AppConfig.screenHeight - AppConfig.topBarHeight : AppConfig.screenWidth) / 320.0f;
			yScale = (isTablet ? AppConfig.screenWidth : AppConfig.screenHeight - AppConfig.topBarHeight) / 440.0f;
			// On a tablet the padding is 114 scaled by scaleFactor/1.5, e.g. 114 at scaleFactor
			// 1.5 and 152 at 2.0, truncated to int.
			padding = (int)(isTablet ? tabletPadding320 * AppConfig.scaleFactor/1.5f : 0);
		}
		if(resolution.equals("1024:768")){
			resolutionIndex = 1;
			// A phone divides by 660 across and 916 down because formatLocation turns these plays
			// a quarter.
			xScale = (AppConfig.screenWidth / (isTablet ? 916.0f : 660.0f));
			yScale = (AppConfig.screenHeight - AppConfig.topBarHeight) / (isTablet ? 660.0f : 916.0f);
			courtWidth = 916;
			courtHeight = 660;
			marginTop = marginTop1024;
			padding = padding1024;
		}
		if(resolution.equals("687:495")){
			resolutionIndex = 2;
			// Divides the spacing by the second number and the columns by the first. For "687:495"
			// that is screenWidth/495.
			xScale = (AppConfig.screenWidth/Float.parseFloat(resolutionStrings[1]));
			yScale = ((AppConfig.screenHeight-AppConfig.topBarHeight)/Float.parseFloat(resolutionStrings[0]));
			courtWidth = 687;
			courtHeight = 495;
			marginTop = marginTop687;
			padding = padding687;
		}
		
		return padding;
	}

	/**
	 * Rebuilds a cloud play stored as separate AnimationStepInfo, PlayerInfo and LineInfo objects
	 * into a local play file. Every query blocks, and a step whose player count differs from the
	 * sport's expected count marks the play with isUploadComplete false and returns before
	 * anything is written.
	 */
	public final void exportPlay(ParseObject play) throws ParseException, JSONException
	{
		ParseQuery<ParseObject> animStepQuery = ParseQuery.getQuery("AnimationStepInfo");
		animStepQuery.whereEqualTo("play", play);
		animStepQuery.orderByAscending("stepIndexInPlay");
		
		List<ParseObject> animSteps = animStepQuery.find();
		if(animSteps == null)
			return;
		
		int expectedPlayers = AppConfig.sportNodeCounts[AppConfig.sportNumber-1];
		String resolution = play.getString("resolution");
		// courtIsHalf is set before applyResolution because rightEdge depends on it.
		courtIsHalf = play.getBoolean("courtIsHalf");
		String filename = play.getString("name");
		Log.i("isHalf", filename + "," + courtIsHalf);
		
		int boundary = applyResolution(resolution);
		
		int numSteps = animSteps.size();
		ParseObject currentAnimStep;
		JSONArray exportedSteps = new JSONArray();
		JSONArray multiballInfo, refereeInfo, coneInfo;
		JSONArray lineInfo, playerInfo;
		JSONObject exportedPlayJSON;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Half the sport's line count gives the team size, e.g. 22 gives "11V11"; sport 1 is
		// always "5V5".
		int standardTeamSize = AppConfig.sportLineCounts[AppConfig.sportNumber - 1]/2;
		String matchScale = (AppConfig.sportNumber == 1) ? "5V5" : standardTeamSize + "V" + standardTeamSize;
		
		HashMap<String, Object> exportedPlayMap = new HashMap<String, Object>();
			exportedPlayMap.put("courtType", play.getString("courtType"));
			exportedPlayMap.put("createTime", f.format(new Date()));
			exportedPlayMap.put("courtIsHalf", courtIsHalf);
			exportedPlayMap.put("matchScale", matchScale);
			exportedPlayMap.put("privacy", true); 
			// The written resolution is this device's screen size, since all points are converted
			// to it below.
			exportedPlayMap.put("resolution", AppConfig.screenWidth + ":" + AppConfig.screenHeight);
			exportedPlayMap.put("runPlatform", 2);
			exportedPlayMap.put("sportName", AppConfig.sportNumber);
			exportedPlayMap.put("stepCount", numSteps);
		
		for(int i=0;i<numSteps;i++)
		{
			currentAnimStep = animSteps.get(i);
			HashMap<String, Object> currentAnimStepMap = new HashMap<String, Object>();
			
			multiballInfo = currentAnimStep.getJSONArray("multiballInfo");
			refereeInfo = currentAnimStep.getJSONArray("refereeInfo");
			coneInfo = currentAnimStep.getJSONArray("coneInfo");
			
			ParseQuery<ParseObject> playerQuery = ParseQuery.getQuery("PlayerInfo");
			playerQuery.whereEqualTo("animationStep", currentAnimStep);
			// Players come sorted by tag, and that order is the index fed to mapIndexForDownload.
			playerQuery.orderByAscending("tag");
			List<ParseObject> players = playerQuery.find();//create a list for each set of steps in a play
			playerQuery.clearCachedResult();
			if(players.size() != expectedPlayers)//don't restore a damaged play
			{
				String playName = filename;
				Log.i("incomplete", playName);
				play.put("isUploadComplete", false);
				play.saveInBackground();
				return;
			}
			ParseQuery<ParseObject> lineQuery = ParseQuery.getQuery("LineInfo");
			lineQuery.whereEqualTo("animationStep", currentAnimStep);
			List<ParseObject> lines = lineQuery.find();
			lineQuery.clearCachedResult();
			 
			// Lines tied to a player become that player's path inside playerInfo; the rest go to
			// lineInfo.
			playerInfo = buildPlayerArray(players, lines, boundary);
			lineInfo = convertPlayers(lines, boundary);
			multiballInfo = convertPointStrings(multiballInfo, boundary);
			refereeInfo = convertPointStrings(refereeInfo, boundary);
			coneInfo = convertPointStrings(coneInfo, boundary);

			currentAnimStepMap.put("playerInfo", playerInfo);
			currentAnimStepMap.put("lineInfo", lineInfo);
			currentAnimStepMap.put("multiballInfo", multiballInfo);
			currentAnimStepMap.put("refereeInfo", refereeInfo);
			currentAnimStepMap.put("coneInfo", coneInfo);
			currentAnimStepMap.put("noteInfo", new JSONArray());

			// Steps were fetched by stepIndexInPlay ascending, and the written index counts from
			// 1.
			currentAnimStepMap.put("stepIndexInPlay", i+1);
			exportedSteps.put(new JSONObject(currentAnimStepMap));
		}
		
		exportedPlayMap.put("animationSteps", exportedSteps);
		exportedPlayJSON = new JSONObject(exportedPlayMap);
		FileStore fileStore = new FileStore(appContext);
		// The "_0000000000_0.cb" suffix is 16 characters, the length uploadPlay strips to get the
		// play name back.
		fileStore.saveJson(filename + "_0000000000_0.cb", exportedPlayJSON);
	}

	/**
	 * Collects only lines with no player pointer, converted by convertLine; a null list gives an
	 * empty array.
	 */
	private JSONArray convertPlayers(List<ParseObject> lines, int boundary) throws JSONException
	{
		JSONArray filteredPlayerPaths = new JSONArray();
		if(lines != null)
		{
			int numLines = lines.size();
			for(int j=0;j<numLines;j++)
			{
				ParseObject currLine = lines.get(j);
				
				if(currLine.getParseObject("player") == null){
					JSONObject filteredLine = convertLine(currLine, boundary);
					filteredPlayerPaths.put(filteredLine);
				}
			}
			return filteredPlayerPaths;
		}
		else
			return filteredPlayerPaths;
	}
	
	/**
	 * Like convertPlayerInfoFromCloud but built from PlayerInfo objects, whose locations are "x:y"
	 * strings; placeholder slots are skipped and the ball string goes to the last slot.
	 */
	private JSONArray buildPlayerArray(List<ParseObject> players, List<ParseObject> lines, int boundary) throws JSONException
	{
		int numPlayers;
		
		if(players != null)
		{
			numPlayers = players.size();
			ArrayList<Object> dummyList = new ArrayList<Object>(numPlayers);
			
			for(int i=0; i<numPlayers; i++){
				dummyList.add(0);
			}
			// As in convertPlayerInfoFromCloud, the placeholder slots of sports 6 and 18 are left out.
			if(AppConfig.sportNumber == 6 || AppConfig.sportNumber == 18)
			{
				for(int i=0; i<16; i++)
					dummyList.remove(0);
			}
	
			int playerIndex;
			for(int j=0; j<numPlayers; j++)
			{
				ParseObject currPlayer = players.get(j);
				String[] playerLocationString = currPlayer.getString("location").split(":");
				float playerX = Float.valueOf(playerLocationString[0]);
				float playerY = Float.valueOf(playerLocationString[1]);
				playerIndex = mapIndexForDownload(j, numPlayers);
				
				if(playerIndex == -1)
					continue;
				if(playerIndex < numPlayers-1)
				{
					JSONObject playerInfoJSON = new JSONObject();
					
					playerInfoJSON.put("number", currPlayer.getString("number"));
					playerInfoJSON.put("name", currPlayer.getString("name"));
					playerInfoJSON.put("iconName", "NULL");
					playerInfoJSON.put("isAttached", currPlayer.getBoolean("isAttached"));
					
					// A true teamType flag means Away, false means Home.
					String teamType = currPlayer.getBoolean("teamType") ? "Away" : "Home";
					playerInfoJSON.put("teamType", teamType);
					
					playerInfoJSON.put("nameColor", AppConfig.teamColors[currPlayer.getInt("nameColor")]);
					playerInfoJSON.put("numberColor", AppConfig.teamColors[currPlayer.getInt("numberColor")]);
					playerInfoJSON.put("teamColor", AppConfig.teamColors[currPlayer.getInt("teamColor")]);
					
					if(playerX != -500 && playerY != -500)
						playerInfoJSON.put("location", formatLocation(playerX, playerY, boundary));
					else
						playerInfoJSON.put("location", "{-500,-500}");
					
					// The converted x of the player's start is what buildPathsForPlayer uses to
					// order the player's paths.
					String playerLocation = playerInfoJSON.getString("location");
					String[] locationStrings = DatabaseHelper.splitCoordinates(playerLocation);
					float playerXCoord = Float.valueOf(locationStrings[0]);
					
					playerInfoJSON.put("path", buildPathsForPlayer(lines, currPlayer.getObjectId(), playerXCoord, boundary));
					
					dummyList.set(playerIndex, playerInfoJSON);
				}
				else
				{
					String formattedLocation = formatLocation(playerX, playerY, boundary);
					// the ball takes the last slot
					dummyList.set(dummyList.size() - 1, formattedLocation);
				}
			}
			
			JSONArray playerInfoArray = new JSONArray(dummyList);
			return playerInfoArray;
		}
		else
			return new JSONArray();//empty array
	}

	/**
	 * Picks the lines whose player pointer has this player's objectId, converts them, and orders
	 * them with sortPointsByX, passing the last index.
	 */
	private JSONArray buildPathsForPlayer(List<ParseObject> lines, String playerID, float startXCoordinate, int boundary) throws JSONException
	{
		JSONArray pathsJSON = new JSONArray(); 
		
		if(lines.size() == 0)
			return pathsJSON;
		
		int numLines = lines.size();
		
		if(numLines == 0)
			return pathsJSON;
		
		ParseObject currentLine;
		int playerLineCount = 0;
		
		for(int k=0; k<numLines; k++)
		{
			currentLine = lines.get(k);
			ParseObject linePlayer = currentLine.getParseObject("player");//can be null
			if(linePlayer != null && linePlayer.getObjectId().equals(playerID))
			{
				JSONObject filteredLine = convertLine(currentLine, boundary);
				pathsJSON.put(filteredLine);
				
				playerLineCount++;
			}
		}
		
		if(playerLineCount == 0)
			return pathsJSON;
		
		pathsJSON = sortPointsByX(pathsJSON, startXCoordinate, pathsJSON.length()-1);
		return pathsJSON;
	}

	private static JSONArray sortPointsByX(JSONArray oldLineArray, float startXCoordinate, int numLines) throws JSONException
	{
		float minDistance;
		float currDistance;
		float centerXCoordinate;
		float centerLine = AppConfig.courtWidth/2.0f + startXCoordinate;
		
		Log.i("centerX", centerLine + "");
		int indexOfMin = numLines;
		centerXCoordinate = lastPointX(oldLineArray.getJSONObject(indexOfMin));
		minDistance = Math.abs(centerXCoordinate - centerLine);
		// Example: line A at 0 ending at x 300 and line B at 1 ending at x 100, reference 250: B
		// scores 150, A scores 50, so A is swapped into position 1 and the loop ends after k = 1.
		for(int k = numLines; k>0; k--){
			
				for(int i=0; i<k; i++)//find the line ending closest to centerLine and move it to position k
				{
					currDistance = Math.abs(lastPointX(oldLineArray.getJSONObject(i)) - centerLine); 
					if(currDistance < minDistance)
					{
						indexOfMin = i;
						minDistance = currDistance;
					}
				}
				
				if(indexOfMin != k)
				{
					JSONObject dummyLine = oldLineArray.getJSONObject(indexOfMin);
					oldLineArray.put(indexOfMin, oldLineArray.getJSONObject(k));
					oldLineArray.put(k, dummyLine);
					Log.i("index", indexOfMin + "");
				}
				JSONObject lastLine = oldLineArray.getJSONObject(k);
				JSONArray pointArray = lastLine.getJSONArray("pointArray");
				String firstPoint = pointArray.getString(0);
				String[] firstPointCoordinates = DatabaseHelper.splitCoordinates(firstPoint);
				float startPointXCoordinate = Float.valueOf(firstPointCoordinates[0]);
				Log.i("startPointX", startPointXCoordinate + "");
				centerLine = startPointXCoordinate;
				
				indexOfMin = k-1;
				centerXCoordinate = lastPointX(oldLineArray.getJSONObject(indexOfMin));
				minDistance = Math.abs(centerXCoordinate - centerLine);
			
		}
		
		return oldLineArray;
	}
	
	/**
	 * Returns the x of a line's final point; the points are already in "{x,y}" form from
	 * convertLine.
	 */
	private static float lastPointX(JSONObject someLine) throws JSONException {
		JSONArray pointArray = someLine.getJSONArray("pointArray");
		String currPoint = pointArray.getString(pointArray.length()-1);
		String[] pointCoordinates = DatabaseHelper.splitCoordinates(currPoint);
		float xCoord = Float.valueOf(pointCoordinates[0]);
		Log.i("lastPointX", xCoord + "");
		return xCoord;
	}

	/**
	 * Copies one LineInfo object into local form with the same colour and style rules as
	 * convertLinesFromCloud.
	 */
	private JSONObject convertLine(ParseObject currLine, int boundary)
			throws JSONException {
		JSONObject filteredLine = new JSONObject();
		filteredLine.put("color", AppConfig.teamColors[currLine.getInt("color")]);
		int currLineStyle = currLine.getInt("style");
		currLineStyle = (currLineStyle == 5 || currLineStyle == 6 || currLineStyle == 7 || currLineStyle == 8) ? 0 : currLineStyle;
		currLineStyle = (currLineStyle == 9) ? 5 : currLineStyle;
		
		filteredLine.put("style", currLineStyle);
		filteredLine.put("pointArray", convertPointStrings(currLine.getJSONArray("pointArray"), boundary));
		return filteredLine;
	}
	
	/**
	 * Saves the team synchronously and stores its objectId under "team" in the "Config"
	 * preferences; if saving fails nothing else happens. Otherwise a TeamUser linking the team to
	 * the current user with permission 0 is saved in the background.
	 */
	public static void createTeam(String name)
	{
		ParseObject newTeam = new ParseObject("Team");
		newTeam.put("name", (Object) name);
		newTeam.put("sportNumber", AppConfig.sportNumber);
		try {
			newTeam.save();
			// Reached only when newTeam.save() does not throw.
			SharedPreferences prefs = appContext.getSharedPreferences("Config", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("team", newTeam.getObjectId());
			editor.commit();
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		
		ParseObject newTeamUser = new ParseObject("TeamUser");
		newTeamUser.put("team", newTeam);
		newTeamUser.put("user", ParseUser.getCurrentUser());
		newTeamUser.put("permission", 0);
		newTeamUser.saveInBackground();
	}
}
