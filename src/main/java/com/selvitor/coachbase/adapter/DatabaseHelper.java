/*
 * Stores coaching plays as rows in two SQLite tables and as JSON files, and converts between the
 * JSON form and the in-memory steps held by MainActivity's court views. saveSteps turns a list of
 * PlayerData steps, or the live court when the list is empty, into one JSON object whose points
 * are "{x,y}" strings, and writes it through FileStore. loadSteps reverses this: it parses each
 * step into the shared courtView and lineupView, clones their lists into PlayerData, and then
 * installs the snapshots and redraws. On a version bump, onUpgrade records the old version,
 * applyUpgradeMigrations stamps marker creation times, and rescalePlay with updateSteps rescales
 * stored blob coordinates for the current screen. exportPlayToFile rebuilds a play from its table
 * rows and hands it to saveSteps, and every part reads and writes the AppConfig and MainActivity
 * statics.
 */
package com.selvitor.coachbase.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import com.coachbase.coach.serializable.ExtraInfo;
import com.coachbase.coach.serializable.FloatPoint;
import com.coachbase.coach.serializable.LineInfo;
import com.coachbase.coach.serializable.ObjectSerializer;
import com.coachbase.coach.serializable.PlayerInfo;
import com.selvitor.coachbase.CourtControlPanel;
import com.selvitor.coachbase.MainActivity;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.selvitor.coachbase.draw.DrawPath;
import com.selvitor.coachbase.draw.PlayerData;
import com.selvitor.coachbase.draw.PlayerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warning raised because SimpleDateFormat is built here without an explicit
 * locale.
 */
@SuppressLint("SimpleDateFormat")
public final class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Created once by getInstance; the static updateSteps and applyUpgradeMigrations reach the
	 * database through it, so getInstance must have run before either is called.
	 */
	private static DatabaseHelper instance = null;
	/**
	 * Passed to SQLiteOpenHelper, so raising it makes onUpgrade run the next time the database is
	 * opened.
	 */
	private static int databaseVersion = 4;
	/**
	 * Starts equal to databaseVersion and is replaced by the on-disk version in onUpgrade;
	 * applyUpgradeMigrations acts only when it is 1 or 2.
	 */
	private static int previousVersion = databaseVersion;

	/**
	 * Cleared by onUpgrade and read by startUpgradeIfNeeded; it stays true until the database has
	 * been opened at least once with a newer version.
	 */
	boolean isCurrent = true;
	ProgressBar progressBar;
	AlertDialog dialog;
	Handler handler;
	/**
	 * Static copy of the constructor's context, from which the FileStore below is built.
	 */
	static Context appContext;

	/**
	 * Reads and writes the JSON play files used by saveSteps and loadSteps.
	 */
	FileStore store;

	/**
	 * Private, so instances come only from getInstance; the database file is "data.db" with the
	 * default cursor factory.
	 */
	private DatabaseHelper(Context context)
	{
		super(context , "data.db" , null , databaseVersion);
		handler = new UpgradeHandler(this);
		appContext = context;
		store = new FileStore(appContext);
	}

	/**
	 * Runs only on a fresh database, and IF NOT EXISTS makes a repeat harmless; steps are linked
	 * to plays by name and sportName rather than a key, and stepIndexInPlay orders them from 1,
	 * while the BLOB columns hold ObjectSerializer output.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS PlayInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, courtType TEXT, createTime TEXT,isHalf INTEGER, isSync INTEGER, matchScale TEXT ,name TEXT ,privacy INTEGER,resolution TEXT ,runPlatform INTEGER , sportName INTEGER ,stepCount INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS AnimationStepInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,coneInfo BLOB, lineInfo BLOB, multiballInfo BLOB, playerInfo BLOB, refereeInfo BLOB, stepIndexInPlay INTEGER , sportName INTEGER)");
		System.out.println("create tables");
	}

	/**
	 * The schema is left untouched; for a real upgrade it only records the old version and clears
	 * isCurrent, leaving the work to startUpgradeIfNeeded, and equal versions change nothing.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db , int oldVersion , int newVersion)
	{
		if(newVersion > oldVersion)
		{
			isCurrent = false;
			previousVersion = oldVersion;
		}
	}

	/**
	 * Not synchronized, and only the first caller's context is kept, since later calls return the
	 * existing instance.
	 */
	public static DatabaseHelper getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	/**
	 * Builds one JSON object with play-level keys plus an animationSteps array, one object per
	 * step; with three steps the indexes 1, 2 and 3 are written, and an empty list yields a single
	 * step taken from the live court.
	 */
	@SuppressWarnings("unchecked")
	public final void saveSteps(String name , ArrayList<PlayerData> DataList)
	{
		int stepCount = DataList.size();
		boolean hasAnimation = true;
		// Setting stepCount to 1 keeps the stored count in line with the single step the else
		// branch builds from the current views.
		if(stepCount == 0)
		{
			hasAnimation = false;
			stepCount = 1;
		}
		// Local time at second precision, the same pattern updateSteps uses for createTime.
		String strDateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);

		JSONArray steps = new JSONArray();
		JSONObject play;
		// sportNumber is a 1-based index into sportLineCounts, and each side gets half the count,
		// so 22 gives "11V11". Sport 1 is always "5V5". This string is stored under matchScale,
		// while the courtType key holds AppConfig.courtType.
		String matchScale = AppConfig.sportNumber == 1 ? "5V5" : new StringBuilder(String.valueOf(AppConfig.sportLineCounts[AppConfig.sportNumber - 1] / 2)).append("V").append(AppConfig.sportLineCounts[AppConfig.sportNumber - 1] / 2).toString();
		// The map's keys become the top-level JSON keys; privacy is always true and runPlatform
		// always 2 in files written here.
		HashMap<String, Object> rowValue = new HashMap<String, Object>();
		rowValue.put("courtType", AppConfig.courtType);
		rowValue.put("createTime", sdf.format(new Date()));
		rowValue.put("courtIsHalf", AppConfig.halfCourt);
		rowValue.put("matchScale", matchScale);
		rowValue.put("privacy", true);
		// Written as "width:height", so 1080 and 1920 give "1080:1920", the same form updateSteps
		// splits on ':'.
		rowValue.put("resolution", new StringBuilder(String.valueOf(AppConfig.screenWidth)).append(":").append(AppConfig.screenHeight).toString());
		rowValue.put("runPlatform", 2);
		rowValue.put("sportName", AppConfig.sportNumber);
		rowValue.put("stepCount", stepCount);

		HashMap<String, Object> animationStep;
		if(hasAnimation)
		{
			for(int i = 0; i < stepCount; i++)
			{
				PlayerData data = DataList.get(i);
				animationStep = new HashMap<>();
				// noteInfo is always written as an empty array.
				animationStep.put("noteInfo", new JSONArray());
				animationStep.put("multiballInfo", pointsToJson(data.getBallMarkers()));
				animationStep.put("coneInfo", pointsToJson(data.getConeMarkers()));
				animationStep.put("refereeInfo", pointsToJson(data.getRefereeMarkers()));
				animationStep.put("lineInfo", linesToJson(data.getLines()));
				animationStep.put("playerInfo", playersToJson(data.getInfo()));
				// 1-based, matching stepIndexInPlay in the AnimationStepInfo table.
				animationStep.put("stepIndexInPlay", i + 1);
				play = new JSONObject(animationStep);
				steps.put(play);
			}
		}
		else
		{
			// Reads MainActivity's static views directly, so they must already exist when a play
			// with no recorded steps is saved.
			animationStep = new HashMap<>();
			animationStep.put("noteInfo", new JSONArray());
			animationStep.put("multiballInfo", pointsToJson(MainActivity.lineupView.getBallMarkers()));
			animationStep.put("coneInfo", pointsToJson(MainActivity.lineupView.getConeMarkers()));
			animationStep.put("refereeInfo", pointsToJson(MainActivity.lineupView.getRefereeMarkers()));
			animationStep.put("lineInfo", linesToJson(MainActivity.courtView.getStrokes()));
			animationStep.put("playerInfo", playersToJson(MainActivity.playerManager.buildPlayerInfo()));
			animationStep.put("stepIndexInPlay", 1);
			play = new JSONObject(animationStep);
			steps.put(play);
		}
		// loadSteps reads the steps back from this same key.
		rowValue.put("animationSteps", steps);

		JSONObject data = new JSONObject(rowValue);
		// The file name is the play name plus a fixed suffix, while loadSteps opens whatever full
		// file name it is given.
		store.saveJson(name + "_0000000000_0.cb", data);
	}

	/**
	 * Turns an array of "{x,y}" strings into parallel int arrays, and the int cast truncates
	 * toward zero, so "{12.7,-3.9}" gives 12 and -3. An empty array returns null, which every
	 * caller reads as "no markers of this kind".
	 */
	private static ExtraInfo parseExtraInfo(JSONArray jsonArray) throws JSONException
	{
		int length = jsonArray.length();
		if(length != 0)
		{
			int[] x = new int[length];
			int[] y = new int[length];
			ExtraInfo info = new ExtraInfo();
			String[] strs;
			for(int i = 0; i < length; i++)
			{
				strs = splitCoordinates(jsonArray.getString(i));
				x[i] = (int)Float.parseFloat(strs[0]);
				y[i] = (int)Float.parseFloat(strs[1]);
			}
			info.setX(x);
			info.setY(y);
			return info;
		}
		else
			return null;
	}

	/**
	 * Writes each view's position as "{x,y}" with both coordinates truncated, so a view at 12.8,
	 * 40.2 becomes "{12,40}"; an empty list gives an empty array.
	 */
	private static JSONArray pointsToJson(ArrayList<PlayerView> views) {
		JSONArray array = new JSONArray();
		int n = views.size();
		if (n != 0) {
			for (int i = 0; i < n; ++i) {
				PlayerView location = views.get(i);
				int x = (int) location.getX();
				String str = "{" + x + ",";
				str = str + (int) location.getY() + "}";
				array.put(str);
			}
		}
		return array;
	}

	/**
	 * The last slot of the player arrays is the ball, so 23 entries give 22 player objects
	 * followed by one bare point string. Team type 0 becomes "Home" and any other value "Away",
	 * iconName is always the string "NULL", and each player's path comes from its own
	 * trailing-line slot.
	 */
	@SuppressWarnings("unused")
	private static JSONArray playersToJson(PlayerInfo playerInfo)
	{
		int i;
		JSONArray playerArray = new JSONArray();
		int count = playerInfo.getPlayernumber().length;
		for(i = 0; i < count - 1; i++)
		{
			HashMap<String, Object> playerHashMap = new HashMap<String, Object>();
			playerHashMap.put("number", playerInfo.getPlayernumber()[i]);
			playerHashMap.put("numberColor", playerInfo.getNumberColor()[i]);
			playerHashMap.put("name", playerInfo.getPlayername()[i]);
			playerHashMap.put("nameColor", playerInfo.getNameColor()[i]);
			playerHashMap.put("iconName", "NULL");
			playerHashMap.put("isAttached", playerInfo.getIsAttached()[i]);
			playerHashMap.put("teamType", playerInfo.getTeamType()[i] == 0 ? "Home" : "Away");
			playerHashMap.put("teamColor", playerInfo.getTeamColor()[i]);
			playerHashMap.put("location", playerInfo.pointToString(i));
			playerHashMap.put("path", lineSegmentsToJson(playerInfo.getTrailingLines(), i));
			playerArray.put(new JSONObject(playerHashMap));
		}

		// the last entry is the ball, stored as a bare point string
		String point = playerInfo.pointToString(i);
		playerArray.put(point);

		return playerArray;
	}

	/**
	 * Serialises the trailing-line entry at index as one object per segment, each with color,
	 * style and a pointArray. A null or empty list, or a null entry, gives an empty array, but a
	 * non-empty list shorter than index + 1 makes ArrayList.get throw.
	 */
	@SuppressWarnings("unchecked")
	private static JSONArray lineSegmentsToJson(ArrayList<LineInfo> lines, int index)
	{
		JSONArray lineArray = new JSONArray();
		if((lines == null) || (lines.size() == 0))
			return lineArray;
		LineInfo info = lines.get(index);
		if(info == null)
			return lineArray;

		HashMap<String, Object> lineHashMap;

		int size = info.getX().size();
		for(int i = 0; i < size; i++)
		{
			lineHashMap = new HashMap<String, Object>();
			lineHashMap.put("color", info.getColor()[i]);
			lineHashMap.put("style", info.getStyle()[i]);
			lineHashMap.put("pointArray", pairsToJson((ArrayList<Integer>)info.getX().get(i), (ArrayList<Integer>)info.getY().get(i)));
			lineArray.put(new JSONObject(lineHashMap));
		}
		return lineArray;
	}

	/**
	 * Pairs the two lists position by position, taking the length from xs, so xs [1,2] and ys
	 * [3,4] give "{1,3}" and "{2,4}"; ys must be at least as long as xs.
	 */
	private static JSONArray pairsToJson(ArrayList<Integer> xs, ArrayList<Integer> ys)
	{
		int i = xs.size();
		JSONArray pairArray = new JSONArray();
		for(int j = 0; j < i; j++)
		{
			String pair = "{" + String.valueOf(xs.get(j)) + "," + String.valueOf(ys.get(j)) + "}";
			pairArray.put(pair);
		}
		return pairArray;
	}

	/**
	 * One object per DrawPath holding color, style and the strings from FloatPoint.pointToString;
	 * parseLineInfo later reads these strings back with splitCoordinates, so they must keep the
	 * one-character wrapper and the comma separator.
	 */
	private static JSONArray linesToJson(ArrayList<DrawPath> paths)
	{
		int j;
		JSONArray pathArray = new JSONArray();
		DrawPath path;
		HashMap<String, Object> pathHashMap;

		if(paths.size() != 0)
		{
			int count = paths.size();
			JSONArray pointArray;
			ArrayList<FloatPoint> points;
			FloatPoint point;
			for(int i = 0; i < count; i++)
			{
				path = paths.get(i);
				pathHashMap = new HashMap<String, Object>();
				pathHashMap.put("color", path.getColor());
				pathHashMap.put("style", path.getLineStyle());
				pointArray = new JSONArray();
				points = path.getPoints();
				for(j = 0; j < points.size(); j++)
				{
					point = points.get(j);
					String str = point.pointToString();
					pointArray.put(str);
				}
				pathHashMap.put("pointArray", pointArray);
				pathArray.put(new JSONObject(pathHashMap));
			}
		}
		return pathArray;
	}

	/**
	 * courtView and lineupView serve as scratch space: each step is parsed into them and their lists
	 * are cloned into the step. ArrayList.clone is shallow, so steps share view objects with the
	 * layer, and the layers end up holding the last step.
	 */
	public final void loadSteps(String fileName)
	{
		ArrayList<PlayerData> DataList = new ArrayList<PlayerData>();
		int i = 0;
		MainActivity.clearCourt();
		// Despite its name, step holds the whole play object written by saveSteps, not a single
		// step.
		JSONObject step = store.loadJson(fileName);
		Log.i("JSONLoad", "" + step);
		JSONArray animationSteps;
		try
		{
			// These keys mirror saveSteps: courtIsHalf feeds AppConfig.halfCourt and courtType
			// feeds AppConfig.courtType.
			AppConfig.halfCourt = step.getBoolean("courtIsHalf");
			AppConfig.courtType = step.getString("courtType");
			animationSteps = step.getJSONArray("animationSteps");
			int length = animationSteps.length();
			int count = 0;
			JSONObject playData;
			PlayerData data;
			while(i < length)
			{
				data = new PlayerData();
				playData = animationSteps.getJSONObject(i);
				// Parsed first because its trailing lines feed buildHistory at the end of the
				// iteration.
				PlayerInfo playerInfo = parsePlayerInfo(playData.getJSONArray("playerInfo"));
				data.setInfo(playerInfo);
				LineInfo info = parseLineInfo(playData.getJSONArray("lineInfo"));
				// Clearing before each step keeps the clone below from carrying strokes left over
				// from the previous step.
				MainActivity.courtView.clearStrokes();
				if(info != null)
					MainActivity.courtView.loadLine(info);
				data.setLines((ArrayList<DrawPath>)MainActivity.courtView.getStrokes().clone());
				// Cleared once per step; each marker type is then added and its own list cloned
				// right away.
				MainActivity.lineupView.clearMarkers();
				ExtraInfo extraInfo = parseExtraInfo(playData.getJSONArray("multiballInfo"));
				if (extraInfo != null)
					MainActivity.lineupView.addMarkersAt(extraInfo.getX(), extraInfo.getY(), 4);
				// Kept in its own variable because attachTrailingLines sets histories on these
				// multiball views, which are the same objects as the step's ball markers.
				ArrayList<PlayerView> views = (ArrayList<PlayerView>) MainActivity.lineupView.getBallMarkers().clone();
				data.setBallMarkers(views);
				extraInfo = parseExtraInfo(playData.getJSONArray("refereeInfo"));
				if(extraInfo != null)
					MainActivity.lineupView.addMarkersAt(extraInfo.getX(), extraInfo.getY(), 2);
				data.setRefereeMarkers((ArrayList<PlayerView>)MainActivity.lineupView.getRefereeMarkers().clone());
				extraInfo = parseExtraInfo(playData.getJSONArray("coneInfo"));
				if(extraInfo != null)
					MainActivity.lineupView.addMarkersAt(extraInfo.getX(), extraInfo.getY(), 3);
				data.setConeMarkers((ArrayList<PlayerView>)MainActivity.lineupView.getConeMarkers().clone());
				// The ball slot of the trailing lines is null, as parsePlayerInfo adds it, and
				// attachTrailingLines may then fill that slot of paths.
				ArrayList<ArrayList<DrawPath>> paths = MainActivity.courtView.buildHistory(playerInfo.getTrailingLines(), true);
				attachTrailingLines(playerInfo, paths, views);
				data.setPlayerLines(paths);
				DataList.add(data);
				count++;
				i++;
			}

			Log.e("steps", "" + count);
			// stepCount is the number of steps read. currentStep selects step 1, or 0 when the file had no
			// steps.
			AppConfig.stepCount = count;
			AppConfig.currentStep = count > 0 ? 1 : 0;
			// The old snapshots are dropped before the new list is installed, and the court is
			// then redrawn on the selected step.
			MainActivity.clearSnapshots();
			MainActivity.setSnapshots(DataList);
			MainActivity.courtView.setPageNumber(AppConfig.currentStep);
			MainActivity.rebuildCourt();
			CourtControlPanel.updateCourtTypeButtons();
			MainActivity.courtView.invalidate();
			return;
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors playersToJson, reading count - 1 player objects and then a bare point string for the
	 * ball. The ball's slot in the name, number, team, color and attach arrays keeps its Java
	 * default, and an empty array throws JSONException at the ball read.
	 */
	private static PlayerInfo parsePlayerInfo(JSONArray jsonArray) throws JSONException
	{
		PlayerInfo playerInfo = new PlayerInfo();
		int count = jsonArray.length();
		String[] name = new String[count];
		String[] number = new String[count];
		int[] team = new int[count];
		int[] nameColor = new int[count];
		int[] numberColor = new int[count];
		int[] x = new int[count];
		int[] y = new int[count];
		int[] color = new int[count];
		ArrayList<LineInfo> paths = new ArrayList<LineInfo>();
		boolean[] attach = new boolean[count];
		String[] str;
		JSONObject object;
		int i;
		for(i = 0; i < count - 1; ++i)
		{
			object = jsonArray.getJSONObject(i);
			name[i] = object.getString("name");
			number[i] = object.getString("number");
			// Only "Home" maps to 0, so any other team string becomes team 1.
			team[i] = (object.getString("teamType").equals("Home") ? 0 : 1);
			nameColor[i] = object.getInt("nameColor");
			numberColor[i] = object.getInt("numberColor");
			color[i] = object.getInt("teamColor");
			str = splitCoordinates(object.getString("location"));
			x[i] = (int)Float.parseFloat(str[0]);
			y[i] = (int)Float.parseFloat(str[1]);
			attach[i] = object.getBoolean("isAttached");
			// Players with an empty path get a null entry here, because parseLineInfo returns null
			// on empty input.
			LineInfo info = parseLineInfo(object.getJSONArray("path"));
			paths.add(info);
		}
		// After the loop i equals count - 1, the ball's slot.
		str = splitCoordinates(jsonArray.getString(i));
		x[i] = (int)Float.parseFloat(str[0]);
		y[i] = (int)Float.parseFloat(str[1]);
		// The null keeps trailingLines aligned by index with the player arrays, one entry per slot
		// including the ball.
		paths.add(null);
		playerInfo.setPlayername(name);
		playerInfo.setPlayernumber(number);
		playerInfo.setNameColor(nameColor);
		playerInfo.setNumberColor(numberColor);
		playerInfo.setTeamType(team);
		playerInfo.setTeamColor(color);
		playerInfo.setX(x);
		playerInfo.setY(y);
		playerInfo.setIsAttached(attach);
		playerInfo.setTrailingLines(paths);
		return playerInfo;
	}

	/**
	 * Reads the segment objects written by lineSegmentsToJson or linesToJson into parallel color
	 * and style arrays and per-segment x and y lists, truncating each coordinate, so "{10.6,20}"
	 * gives x 10 and y 20. An empty array returns null rather than an empty LineInfo.
	 */
	@SuppressWarnings("unused")
	private static LineInfo parseLineInfo(JSONArray jsonArray) throws JSONException
	{
		LineInfo info = new LineInfo();
		int size = jsonArray.length();
		if(size == 0)
			return null;
		int[] arrColor = new int[size];
		int[] arrStyle = new int[size];
		ArrayList<ArrayList<Integer>> arrX = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> arrY = new ArrayList<ArrayList<Integer>>();
		JSONObject jsonObject;
		String[] arrPoint;
		for(int i = 0; i < size; i++)
		{
			jsonObject = jsonArray.getJSONObject(i);
			arrColor[i] = jsonObject.getInt("color");
			arrStyle[i] = jsonObject.getInt("style");
			JSONArray pointArray = jsonObject.getJSONArray("pointArray");

			int count = pointArray.length();
			ArrayList<Integer> x = new ArrayList<Integer>();
			ArrayList<Integer> y = new ArrayList<Integer>();
			for(int j = 0; j < count; j++)
			{
				arrPoint = splitCoordinates(pointArray.getString(j));
				x.add((int)Float.parseFloat(arrPoint[0]));
				y.add((int)Float.parseFloat(arrPoint[1]));
			}
			arrX.add(x);
			arrY.add(y);
		}
		info.setColor(arrColor);
		info.setStyle(arrStyle);
		info.setX(arrX);
		info.setY(arrY);
		return info;
	}

	/**
	 * Drops the first and last characters and splits on commas, so "{12,40}" becomes "12,40" and
	 * then ["12","40"]. Input shorter than two characters makes substring throw, and spaces after
	 * a comma survive, though Float.parseFloat trims them.
	 */
	public static String[] splitCoordinates(String text)
	{
		int i = text.length();
		text = text.substring(1, i - 1);
		String[] result = text.split(",");
		return result;
	}

	/**
	 * Maps stored coordinates from the saved resolution to the current court and writes them back
	 * in one transaction. With screenHeight - topBarHeight of 1600 and a saved width of 800,
	 * rateHorizontal is 2.0, so x 100 becomes 200. On tablets the axes swap.
	 */
	private static void updateSteps(String name, String res, ArrayList<PlayerInfo> infoList, ArrayList<LineInfo> lineList, ArrayList<ExtraInfo> coneList, ArrayList<ExtraInfo> multiballList, ArrayList<ExtraInfo> refereeList)
	{
		// Every list is indexed by step, and the write loop reads all five at each index, so each
		// needs count entries, as rescalePlay builds them.
		int count = infoList.size();
		final boolean isTablet = MainActivity.isTablet;
		final boolean isHalf = AppConfig.halfCourt;
		// The margin applies only to first-version plays: a scaleFactor of 2 gives (int)(100 +
		// 0.5) = 100, and any other play gets 0.
		final int margin = (AppConfig.firstVersionPlay ? (int) (AppConfig.scaleFactor * 50.0F + 0.5F) : 0);
		final int width = (int) AppConfig.playerSize;
		// Half courts mirror against the screen width, and full courts against the screen height
		// minus the top bar.
		final int maxWidth = isHalf ? AppConfig.screenWidth : AppConfig.screenHeight - AppConfig.topBarHeight;
		String[] resolutions = res.split(":");
		final float stdWidth = Float.parseFloat(resolutions[0]);
		final float stdHeight = Float.parseFloat(resolutions[1]);
		// The axes cross: stored width maps onto screen height and stored height onto screen
		// width, so a screenWidth of 900 with a stored height of 450 gives rateVertical 2.0.
		final float rateHorizontal = (AppConfig.screenHeight - AppConfig.topBarHeight) / stdWidth;
		final float rateVertical = AppConfig.screenWidth / stdHeight;
		Log.i("rate", new StringBuilder(String.valueOf(rateHorizontal)).append(":").append(rateVertical).toString());
		PlayerInfo info;
		ExtraInfo mInfo;
		ExtraInfo rInfo;
		int length;
		for(int i = 0; i < count; i++)
		{
			info = infoList.get(i);
			length = info.getX().length;

			int[] x = new int[length];
			int[] y = new int[length];
			for(int j = 0; j < length; j++)
			{
				int rawX = (int)(info.getX()[j] * rateHorizontal);
				int rawY = (int)(info.getY()[j] * rateVertical);
				// The first else belongs to if(isHalf) and the second to if(isTablet). With
				// maxWidth 1000, width 80, rawY 200 and margin 0, a tablet half court gives x =
				// 720.
				if(isTablet)
					if(isHalf)
					{
						x[j] = maxWidth - width - rawY + margin;
						y[j] = rawX;
					}
					else
					{
						x[j] = rawY - margin;
						y[j] = maxWidth - width - rawX;
					}
				else
				{
					x[j] = rawX;
					y[j] = rawY - margin;
				}
			}
			info.setX(x);
			info.setY(y);
			// Trailing lines get the same rates and rotation but no player-width offset, because
			// scaleLines takes no width.
			info.setTrailingLines(scaleLines(info.getTrailingLines(), maxWidth, rateHorizontal, rateVertical, isHalf, margin));
			infoList.set(i, info);

			// Each marker list is scaled only when it has entries; a null step entry passes
			// through scaleExtraInfo unchanged, and the objects are changed in place.
			if(multiballList.size() != 0)
			{
				mInfo = multiballList.get(i);
				scaleExtraInfo(mInfo, maxWidth, isHalf, width, rateHorizontal, rateVertical, margin);
				multiballList.set(i, mInfo);
			}
			if(coneList.size() != 0)
			{
				mInfo = coneList.get(i);
				scaleExtraInfo(mInfo, maxWidth, isHalf, width, rateHorizontal, rateVertical, margin);
				coneList.set(i, mInfo);
			}
			if(refereeList.size() != 0)
			{
				rInfo = refereeList.get(i);
				scaleExtraInfo(rInfo, maxWidth, isHalf, width, rateHorizontal, rateVertical, margin);
				refereeList.set(i, rInfo);
			}
		}

		// The court lines are scaled in place after the loop, and the returned list is the same
		// object.
		scaleLines(lineList, maxWidth, rateHorizontal, rateVertical, isHalf, margin);

		String strDateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
		SQLiteDatabase db = instance.getWritableDatabase();
		db.beginTransaction();
		// Stamping the current time removes the "1111-11-11 11:11:11" marker, so rescalePlay will
		// not rescale this play a second time.
		db.execSQL("update PlayInfo set createTime = ? where name = ? and sportName = ?", new String[] { sdf.format(new Date()) , name, "" + AppConfig.sportNumber });
		ContentValues val;
		for(int i = 0; i < count; i++)
		{
			val = new ContentValues();
			val.put("playerInfo", ObjectSerializer.serialize(infoList.get(i)));
			// A null entry leaves its column out of the ContentValues, so update keeps that stored
			// blob as it is.
			if(lineList.get(i) != null)
				val.put("lineInfo", ObjectSerializer.serialize(lineList.get(i)));
			if(coneList.get(i) != null)
				val.put("coneInfo", ObjectSerializer.serialize(coneList.get(i)));
			if(multiballList.get(i) != null)
				val.put("multiballInfo", ObjectSerializer.serialize(multiballList.get(i)));
			if(refereeList.get(i) != null)
				val.put("refereeInfo", ObjectSerializer.serialize(refereeList.get(i)));
			// Rows are matched on the 1-based step index, which lines up with rescalePlay reading
			// them ordered by stepIndexInPlay.
			db.update("AnimationStepInfo", val, "name = ? and sportName = ? and stepIndexInPlay = ?", new String[] { name, "" + AppConfig.sportNumber, "" + (i + 1)});
		}

		// Marking success before endTransaction is what commits the createTime change and the step
		// updates together.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Rescales every segment point in place and returns the same list, or null for null input; h
	 * takes the role of maxWidth. On a phone with r1 2, r2 1.5 and m 0, the point (100,40) becomes
	 * (200,60), and null entries are skipped.
	 */
	private static ArrayList<LineInfo> scaleLines(ArrayList<LineInfo> lines, final int h, final float r1, final float r2, boolean isHalf, final int m)
	{
		if(lines == null)
			return null;
		int size = lines.size();
		final boolean isTablet = MainActivity.isTablet;
		LineInfo info;
		ArrayList<ArrayList<Integer>> x;
		ArrayList<ArrayList<Integer>> y;
		ArrayList<Integer> subX;
		ArrayList<Integer> subY;
		int rawX, rawY;
		if(size == 0)
			return lines;
		for(int i = 0; i < size; i++)
		{
			info = lines.get(i);
			if(info == null)
				continue;
			x = info.getX();
			y = info.getY();
			for(int j = 0; j < x.size(); j++)
			{
				subX = x.get(j);
				subY = y.get(j);
				for(int k = 0; k < subX.size(); k++)
				{
					rawX = (int) (subX.get(k) * r1);
					rawY = (int) (subY.get(k) * r2);
					if(isTablet)
					{
						if(isHalf)
						{
							subX.set(k, h - rawY + m);
							subY.set(k, rawX);
						}
						else
						{
							subX.set(k, rawY - m);
							subY.set(k, h - rawX);
						}
					}
					else
					{
						subX.set(k, rawX);
						subY.set(k, rawY - m);
					}
				}
				// The sub-lists were already changed in place, so setting them back stores the
				// same objects.
				x.set(j, subX);
				y.set(j, subY);
			}
			info.setX(x);
			info.setY(y);
			lines.set(i, info);
		}
		return lines;
	}

	/**
	 * Applies the player-point transform of updateSteps to one marker set in place, with maxHeight
	 * receiving the player width there; null is a no-op.
	 */
	private static void scaleExtraInfo(ExtraInfo info, final int maxWidth, boolean isHalf, final int maxHeight, final float rateHorizontal, final float rateVertical, int margin)
	{
		final boolean isTablet = MainActivity.isTablet;
		if(info == null)
			return;
		int[] x = info.getX();
		int[] y = info.getY();
		int length = x.length;
		for(int i = 0; i < length; i++)
		{
			int rawX = (int)(x[i] * rateHorizontal);
			int rawY = (int)(y[i] * rateVertical);
			if(isTablet)
				if(isHalf)
				{
					x[i] = maxWidth - maxHeight - rawY + margin;
					y[i] = rawX;
				}
				else
				{
					x[i] = rawY - margin;
					y[i] = maxWidth - maxHeight - rawX;
				}
			else
			{
				x[i] = rawX;
				y[i] = rawY - margin;
			}
		}
		info.setX(x);
		info.setY(y);
	}

	/**
	 * The last entry of the player arrays is the ball. A player marked attached hands its trail to
	 * the ball when the ball lies within attachRadius of it; otherwise every multiball that close
	 * gets the trail. Distances stay squared: attachRadius 30 gives radius 900, and an offset of
	 * (20,10) gives 400 + 100 = 500, which is inside. paths needs an entry for every index up to
	 * the ball.
	 */
	static void attachTrailingLines(PlayerInfo playerInfo, ArrayList<ArrayList<DrawPath>> paths, ArrayList<PlayerView> views)
	{
		// Squared once so distances can be compared without a square root.
		double radius = Math.pow(AppConfig.attachRadius, 2.0);
		Log.d("radius", "" + radius);
		boolean isTablet = MainActivity.isTablet;
		if(playerInfo.getIsAttached() == null)
			return;
		float margin = AppConfig.playerSize / 2.0F;
		// Player points get half of playerSize added, while the ball and the multiballs get a fixed
		// 60 on tablets or 20 otherwise, before distances are compared.
		float addition = isTablet ? 60 : 20;
		boolean[] isAttached = playerInfo.getIsAttached();
		// The ball's slot, which the loop below stops before.
		int index = isAttached.length - 1;
		float x, y;
		double dist;
		PlayerView view;
		for(int i = 0; i < index; i++)
		{
			if(isAttached[i])
			{
				x = playerInfo.getX()[i] + margin;
				y = playerInfo.getY()[i] + margin;
				Log.d("attached", "true");
				dist = Math.pow(playerInfo.getX()[index] + addition - x, 2.0) + Math.pow(playerInfo.getY()[index] + addition - y, 2.0);
				Log.d("addLine-ball", dist + ",true");
				if(dist <= radius)
				{
					if(playerInfo.getX()[index] + addition - x <= AppConfig.attachRadius)
					{
						// The ball's slot now shares the player's path list object, and when
						// several attached players are in range the last one wins.
						paths.set(index, paths.get(i));
						Log.d("ball", "true");
					}
				}
				else
				{
					// Every multiball view in range receives the same path list object, and a
					// later player in range replaces an earlier one.
					for(int count = 0; count < views.size(); count++)
					{
						view = views.get(count);
						dist = Math.pow(view.getX() + addition - x, 2.0) + Math.pow(view.getY() + addition - y, 2.0);
						if ((dist <= radius) && (view.getX() + addition - x <= AppConfig.attachRadius)) {
							view.setHistory(paths.get(i));
							Log.d("addLine-multiball","true");
						}
					}
				}
			}
		}
	}

	/**
	 * Stamps createTime markers by old version, all in one transaction. From version 1 every play
	 * gets "0000-00-00 00:00:00", and from version 2 every play not already so marked gets
	 * "1111-11-11 11:11:11", while other versions change nothing. rescalePlay later branches on
	 * these two markers.
	 */
	static void applyUpgradeMigrations()
	{
		SQLiteDatabase db = instance.getWritableDatabase();
		db.beginTransaction();
		if(previousVersion == 1)
		{
			db.execSQL("update PlayInfo set createTime = ? ", new String[] { "0000-00-00 00:00:00" });
			Log.i("oldVersion", "" + previousVersion);
		}
		else if(previousVersion == 2)
		{
			db.execSQL("update PlayInfo set createTime = ? where createTime <> ?", new String[] { "1111-11-11 11:11:11", "0000-00-00 00:00:00" });
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * isCurrent only drops after onUpgrade, which SQLiteOpenHelper calls when the database is
	 * opened, so this must follow an open to see the upgrade.
	 */
	public final void startUpgradeIfNeeded()
	{
		Log.i("upgrade", "" + isCurrent);
		if(!isCurrent)
		{
			DatabaseImportTask task = new DatabaseImportTask(this);
			task.execute();
		}
	}

	/**
	 * Rebuilds each stored step of the play in stepIndexInPlay order, the same way loadSteps does,
	 * then writes the JSON file through helper.saveSteps. If no rows match, saveSteps gets an
	 * empty list and writes the live court as the single step.
	 */
	@SuppressWarnings("unchecked")
	static void exportPlayToFile(DatabaseHelper helper, String name)
	{
		ArrayList<PlayerData> DataList = new ArrayList<PlayerData>();
		Cursor cursor = MainActivity.getDbHelper().getReadableDatabase().rawQuery("select * from AnimationStepInfo where name = ? and sportName = ? order by stepIndexInPlay", new String[] { name, "" + AppConfig.sportNumber });
		// The required length is playerCount * 2 + 1, so a count of 10 needs at least 21 entries
		// in the player arrays.
		int playerCount = AppConfig.sportLineCounts[AppConfig.sportNumber - 1];
		if(cursor == null)
			return;
		if(cursor.moveToFirst())
		{
			do
			{
				PlayerInfo playerInfo = (PlayerInfo) ObjectSerializer.deserialize(cursor.getBlob(cursor.getColumnIndex("playerInfo")));
				// steps without a full set of players cannot be exported
				if(playerInfo == null || playerInfo.getPlayernumber().length < playerCount * 2 + 1)
				{
					// One short or missing step aborts the whole export, and the steps already
					// rebuilt are not saved.
					cursor.close();
					return;
				}
				PlayerData data = new PlayerData();
				data.setInfo(playerInfo);
				byte[] lineBlob = cursor.getBlob(cursor.getColumnIndex("lineInfo"));
				// Cleared for each step, as in loadSteps, so a step holds only its own lines and items.
				MainActivity.courtView.clearStrokes();
				MainActivity.lineupView.clearMarkers();
				if(lineBlob != null)
				{
					new LineInfo();
					LineInfo lineInfo = (LineInfo) ObjectSerializer.deserialize(lineBlob);
					MainActivity.courtView.loadLine(lineInfo);
				}
				data.setLines((ArrayList<DrawPath>) MainActivity.courtView.getStrokes().clone());
				// Cones, multiballs and referees are added in that order, and each list is cloned
				// straight after its own type is added.
				byte[] coneBlob = cursor.getBlob(cursor.getColumnIndex("coneInfo"));
				if(coneBlob != null)
				{
					new ExtraInfo();
					ExtraInfo extraInfo = (ExtraInfo) ObjectSerializer.deserialize(coneBlob);
					MainActivity.lineupView.addMarkersAt(extraInfo.getX(), extraInfo.getY(), 3);
				}
				data.setConeMarkers((ArrayList<PlayerView>) MainActivity.lineupView.getConeMarkers().clone());
				byte[] multiballBlob = cursor.getBlob(cursor.getColumnIndex("multiballInfo"));
				if(multiballBlob != null)
				{
					new ExtraInfo();
					ExtraInfo extraInfo = (ExtraInfo) ObjectSerializer.deserialize(multiballBlob);
					MainActivity.lineupView.addMarkersAt(extraInfo.getX(), extraInfo.getY(), 4);
				}
				// views and the ball markers stored in data are separate clones of one list
				// holding the same view objects, so histories set by attachTrailingLines show up
				// in the saved step.
				ArrayList<PlayerView> views = (ArrayList<PlayerView>) MainActivity.lineupView.getBallMarkers().clone();
				data.setBallMarkers((ArrayList<PlayerView>) MainActivity.lineupView.getBallMarkers().clone());
				byte[] refereeBlob = cursor.getBlob(cursor.getColumnIndex("refereeInfo"));
				if(refereeBlob != null)
				{
					new ExtraInfo();
					ExtraInfo extraInfo = (ExtraInfo) ObjectSerializer.deserialize(refereeBlob);
					MainActivity.lineupView.addMarkersAt(extraInfo.getX(), extraInfo.getY(), 2);
				}
				data.setRefereeMarkers((ArrayList<PlayerView>) MainActivity.lineupView.getRefereeMarkers().clone());
				ArrayList<ArrayList<DrawPath>> paths = MainActivity.courtView.buildHistory(playerInfo.getTrailingLines(), true);
				attachTrailingLines(playerInfo, paths, views);
				data.setPlayerLines(paths);
				DataList.add(data);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		helper.saveSteps(name, DataList);
	}

	/**
	 * Only a tablet play marked "1111-11-11 11:11:11" is rescaled. The "0000-00-00 00:00:00"
	 * marker or a null time sets AppConfig.firstVersionPlay and returns. firstVersionPlay stays changed either
	 * way, and updateSteps reads it for the margin.
	 */
	static void rescalePlay(String name, String createTime, String res)
	{
		// On phones the only path that sets needsUpdate also returns at the check below, so
		// updateSteps is never reached there, and firstVersionPlay is only ever set to true.
		boolean needsUpdate;
		if(MainActivity.isTablet)
		{
			if(createTime == null || createTime.equals("0000-00-00 00:00:00"))
			{
				AppConfig.firstVersionPlay = true;
				needsUpdate = true;
			}
			else if(createTime.equals("1111-11-11 11:11:11"))
			{
				AppConfig.firstVersionPlay = false;
				Log.i("before-time", createTime);
				needsUpdate = true;
			}
			else
				needsUpdate = false;
		}
		else if(createTime == null || createTime.equals("0000-00-00 00:00:00"))
		{
			AppConfig.firstVersionPlay = true;
			needsUpdate = true;
		}
		else
			needsUpdate = false;

		// only plays with a migrated creation time are rescaled
		if(!needsUpdate || createTime == null || createTime.equals("0000-00-00 00:00:00"))
			return;

		ArrayList<PlayerInfo> infoList = new ArrayList<PlayerInfo>();
		ArrayList<LineInfo> lineList = new ArrayList<LineInfo>();
		ArrayList<ExtraInfo> coneList = new ArrayList<ExtraInfo>();
		ArrayList<ExtraInfo> multiballList = new ArrayList<ExtraInfo>();
		ArrayList<ExtraInfo> refereeList = new ArrayList<ExtraInfo>();
		// Ordered by step so that list index i is step i + 1, the row updateSteps writes back.
		Cursor cursor = MainActivity.getDbHelper().getReadableDatabase().rawQuery("select * from AnimationStepInfo where name = ? and sportName = ? order by stepIndexInPlay", new String[] { name, "" + AppConfig.sportNumber });
		Log.i("load", "cursor = " + cursor);
		if(cursor != null)
		{
			if(cursor.moveToFirst())
			{
				do
				{
					byte[] playerBlob = cursor.getBlob(cursor.getColumnIndex("playerInfo"));
					// A null placeholder keeps the five lists aligned by step when a blob is
					// missing.
					if(playerBlob != null)
						infoList.add((PlayerInfo) ObjectSerializer.deserialize(playerBlob));
					else
						infoList.add(null);
					Log.i("player_bytes", "" + playerBlob);
					byte[] lineBlob = cursor.getBlob(cursor.getColumnIndex("lineInfo"));
					if(lineBlob != null)
					{
						new LineInfo();
						lineList.add((LineInfo) ObjectSerializer.deserialize(lineBlob));
					}
					else
						lineList.add(null);
					byte[] coneBlob = cursor.getBlob(cursor.getColumnIndex("coneInfo"));
					if(coneBlob != null)
					{
						new ExtraInfo();
						coneList.add((ExtraInfo) ObjectSerializer.deserialize(coneBlob));
					}
					else
						coneList.add(null);
					byte[] multiballBlob = cursor.getBlob(cursor.getColumnIndex("multiballInfo"));
					if(multiballBlob != null)
					{
						new ExtraInfo();
						multiballList.add((ExtraInfo) ObjectSerializer.deserialize(multiballBlob));
					}
					else
						multiballList.add(null);
					byte[] refereeBlob = cursor.getBlob(cursor.getColumnIndex("refereeInfo"));
					if(refereeBlob != null)
					{
						new ExtraInfo();
						refereeList.add((ExtraInfo) ObjectSerializer.deserialize(refereeBlob));
					}
					else
						refereeList.add(null);
				}
				while(cursor.moveToNext());
			}
			// Without a cursor or any rows the lists stay empty, yet updateSteps still runs and
			// refreshes the play's createTime.
			cursor.close();
		}
		updateSteps(name, res, infoList, lineList, coneList, multiballList, refereeList);
	}
}
