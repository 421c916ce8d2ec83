/*
 * Builds an old-format data.db by hand, creating its play and step tables and filling them with
 * serialized player, cone and line blobs. It then marks the database as version 3 and starts the
 * main screen. Start-up must turn the complete play into one JSON play file and list it in the
 * menu. The play whose steps lack full player data is left out.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;

import com.coachbase.coach.serializable.ExtraInfo;
import com.coachbase.coach.serializable.LineInfo;
import com.coachbase.coach.serializable.ObjectSerializer;
import com.coachbase.coach.serializable.PlayerInfo;
import com.selvitor.coachbase.data.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J26: the plays of a data.db older than version 4 become play files at start. */
@RunWith(RobolectricTestRunner.class)
public class OldDatabaseTest {

	/** The 25 nodes of sport 1 (both teams and the ball), the first player at x. */
	private static PlayerInfo players(int x) {
		// Node i sits at (10·i, 100) with name P plus i and number i. Only node 0 is then moved to
		// x, so a step's first player shows where x put it.
		int n = 25;
		int[] xs = new int[n], ys = new int[n];
		String[] names = new String[n], numbers = new String[n];
		for (int i = 0; i < n; i++) {
			xs[i] = 10 * i;
			ys[i] = 100;
			names[i] = "P" + i;
			numbers[i] = "" + i;
		}
		xs[0] = x;
		PlayerInfo info = new PlayerInfo();
		info.setX(xs);
		info.setY(ys);
		info.setPlayername(names);
		info.setPlayernumber(numbers);
		info.setTeamType(new int[n]);
		info.setTeamColor(new int[n]);
		info.setNameColor(new int[n]);
		info.setNumberColor(new int[n]);
		info.setIsAttached(new boolean[n]);
		return info;
	}

	private static byte[] cone(int x, int y) {
		// One cone at (x, y), returned already serialized as the blob the coneInfo column holds.
		ExtraInfo cones = new ExtraInfo();
		cones.setX(new int[] { x });
		cones.setY(new int[] { y });
		return ObjectSerializer.serialize(cones);
	}

	private static LineInfo line() {
		// One black line of style 0 from (10, 20) to (90, 20).
		LineInfo line = new LineInfo();
		line.setColor(new int[] { 0xFF000000 });
		line.setStyle(new int[] { 0 });
		line.setX(new ArrayList<ArrayList<Integer>>(Arrays.asList(new ArrayList<Integer>(Arrays.asList(10, 90)))));
		line.setY(new ArrayList<ArrayList<Integer>>(Arrays.asList(new ArrayList<Integer>(Arrays.asList(20, 20)))));
		return line;
	}

	@Test
	public void playsOfAnOldDatabaseBecomePlayFilesAtStart() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File path = app.getDatabasePath("data.db");
		path.getParentFile().mkdirs();
		// The database is written and closed before Screens.startMain, so the app finds an
		// existing old file when it starts.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		// the schema of DatabaseHelper.onCreate
		db.execSQL("CREATE TABLE IF NOT EXISTS PlayInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, courtType TEXT, createTime TEXT,isHalf INTEGER, isSync INTEGER, matchScale TEXT ,name TEXT ,privacy INTEGER,resolution TEXT ,runPlatform INTEGER , sportName INTEGER ,stepCount INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS AnimationStepInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,coneInfo BLOB, lineInfo BLOB, multiballInfo BLOB, playerInfo BLOB, refereeInfo BLOB, stepIndexInPlay INTEGER , sportName INTEGER)");
		// "Part" has a step without both teams and the ball: it cannot become a play file
		for (String name : new String[] { "Old", "Part" }) {
			ContentValues play = new ContentValues();
			play.put("name", name);
			play.put("sportName", 1);
			play.put("isHalf", 1);
			play.put("courtType", "Default");
			play.put("createTime", "2013-05-01 10:00:00");
			play.put("resolution", "320:470");
			db.insert("PlayInfo", null, play);
			for (int i = 1; i <= 2; i++) {
				ContentValues step = new ContentValues();
				step.put("name", name);
				step.put("sportName", 1);
				step.put("stepIndexInPlay", i);
				// Step i puts player 0 at x = 40·i; step 2 puts it at 80, which the file must keep
				// as "{80,100}".
				PlayerInfo players = players(40 * i);
				if (name.equals("Part")) {
					// Nine empty numbers against 25 nodes make this play's steps incomplete.
					players.setPlayernumber(new String[9]);
				}
				step.put("playerInfo", ObjectSerializer.serialize(players));
				// Cones sit at x = 50·i, so step 2's cone is at (100, 60).
				step.put("coneInfo", cone(50 * i, 60));
				if (i == 1) {
					// Only step 1 gets a line, so step 2's lineInfo must come out empty rather
					// than carrying step 1's line.
					step.put("lineInfo", ObjectSerializer.serialize(line()));
				}
				db.insert("AnimationStepInfo", null, step);
			}
		}
		// Version 3 is below 4, the case in which start-up converts the plays.
		db.setVersion(3);
		db.close();

		MainActivity main = Screens.startMain();
		// Polls until the menu's plays list shows its single row before reading it.
		Screens.waitFor(() -> MainActivity.menuController.playsList.getAdapter().getCount() == 1);
		ListAdapter menu = MainActivity.menuController.playsList.getAdapter();
		assertEquals("Old", ((Map<?, ?>) menu.getItem(0)).get("playname"));
		assertEquals(1, new FileStore(main).listNames().size());
		// The file is named from the play name with the same fixed suffix a save produces.
		JSONObject file = new FileStore(main).loadJson("Old_0000000000_0.cb");
		// isHalf 1 in the old row becomes courtIsHalf true.
		assertTrue(file.getBoolean("courtIsHalf"));
		JSONArray steps = file.getJSONArray("animationSteps");
		assertEquals(2, steps.length());
		assertEquals("{80,100}", steps.getJSONObject(1).getJSONArray("playerInfo").getJSONObject(0).getString("location"));
		assertEquals(1, steps.getJSONObject(0).getJSONArray("lineInfo").length());
		// each step keeps only its own lines and cones
		assertEquals("[]", steps.getJSONObject(1).getJSONArray("lineInfo").toString());
		assertEquals("[\"{100,60}\"]", steps.getJSONObject(1).getJSONArray("coneInfo").toString());
		// Converting only writes files: no cone from the old steps appears on the live court.
		assertEquals(0, MainActivity.lineupView.getConeMarkers().size());
	}
}
