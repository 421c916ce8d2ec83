/*
 * Drives the app's screens (MainActivity's menu, LoginActivity, SignUpActivity and SavedPlays)
 * against a ParseServer started for each test, and checks the server's rows and the local files of
 * FileStore. Helpers create users and teams through the SDK, wait for the team list dialog, save
 * plays through the menu, pull the Saved Plays list to sync, and tap a row's options. Much of the
 * app's work runs in the background, so results are checked with waitFor around server queries, or
 * with idle before dialogs are read.
 */
package com.selvitor.coachbase;

import static com.selvitor.coachbase.Screens.idle;
import static com.selvitor.coachbase.Screens.next;
import static com.selvitor.coachbase.Screens.startMain;
import static com.selvitor.coachbase.Screens.tap;
import static com.selvitor.coachbase.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.server.ParseServer;
import com.selvitor.coachbase.adapter.PlayFetcher;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's cloud jobs (issue 7) against the server stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {
	/**
	 * Parse.initialize is called in member, not in startServer, so each signed-up user starts from
	 * an SDK pointed at this server.
	 */
	private final ParseServer server = new ParseServer();

	@Before
	public void startServer() throws Exception {
		server.start(0);
		System.setProperty(Parse.SERVER_PROPERTY, server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * idle runs the main looper first, so a dialog posted by a tap is shown before the latest one
	 * is read; the result is null when no dialog was shown.
	 */
	private static AlertDialog dialog() {
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/**
	 * ParseException is checked, so it is rethrown as AssertionError, which lets rows run inside
	 * waitFor's lambdas.
	 */
	private static List<ParseObject> rows(String className, String key, Object value) {
		try {
			return ParseQuery.<ParseObject> getQuery(className).whereEqualTo(key, value).find();
		} catch (ParseException e) {
			throw new AssertionError(e);
		}
	}

	/** A user with the password "secret" made through the SDK, logged in, and joined to the team (a new one when null). */
	private static ParseObject member(String email, boolean coach, ParseObject team) throws ParseException {
		Parse.initialize(RuntimeEnvironment.getApplication(), "appId", "clientKey");
		ParseUser user = new ParseUser();
		user.setUsername(email);
		user.setPassword("secret");
		// role is true for a coach and false for a player; deleteReachesServerOnlyForCoach depends
		// on the difference.
		user.put("role", coach);
		user.signUp();
		if (team == null) {
			team = new ParseObject("Team");
			team.put("name", "Hawks");
			team.put("sportNumber", AppConfig.sportNumber);
			team.save();
		}
		ParseObject link = new ParseObject("TeamUser");
		link.put("team", team);
		link.put("user", user);
		// Every link gets permission 0, whatever the role.
		link.put("permission", 0);
		link.save();
		return team;
	}

	/** Waits for the team list that a background load shows, and picks a row. */
	private static void pickTeam(int row) {
		// A count of two is what the list shows a member of exactly one team: row 0 picks that
		// team, and the tests that then type a team name use row 1 to create one.
		waitFor(() -> dialog() != null && dialog().getListView() != null && dialog().getListView().getCount() == 2);
		shadowOf(dialog()).clickOnItem(row);
	}

	/** Saves the board as a play through the menu's save button. */
	private static void savePlay(String name) {
		tap(MainActivity.menuView.findViewById(R.id.save_play_btn));
		// The save button opens a popup window, found through the application's latest popup
		// rather than through the activity.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.newplayView)).setText(name);
		tap(popup.findViewById(R.id.newplayButton));
	}

	private static void pull(SavedPlays plays) {
		// The drag runs from near the top of the list down to y 1000, the pull gesture that starts
		// a sync.
		Screens.drag(plays.playList, 10, 10, 10, 20, 10, 1000);
	}

	/** Saved Plays of the team's member, pulled until the one play on the server is here. */
	private static SavedPlays pullOnePlay(ParseObject team) {
		MainActivity main = startMain();
		main.getSharedPreferences("Config", 0).edit().putString("team", team.getObjectId()).commit();
		tap(MainActivity.menuView.findViewById(R.id.viewall_plays_btn));
		SavedPlays plays = next(main, SavedPlays.class);
		pull(plays);
		// The wait needs both the sync flag cleared and one local play, so a sync still running
		// after the file lands is not cut short.
		waitFor(() -> !AppConfig.syncRunning && ids(plays).size() == 1);
		return plays;
	}

	private static List<String> ids(Context context) {
		return new FileStore(context).listObjectIds();
	}

	/** A play as a sync leaves it: a Play row (privacy on) and a local file named with its id. */
	private static String syncedPlay(Context context, String name) throws ParseException {
		ParseObject play = new ParseObject("Play");
		play.put("privacy", true);
		play.save();
		// The object id sits between the play name and the _0.cb ending, which is how
		// listObjectIds is expected to find it.
		new FileStore(context).saveJson(name + "_" + play.getObjectId() + "_0.cb", new JSONObject());
		return play.getObjectId();
	}

	/** Taps an option (mail, delete, rename) in the popup of a play's row, in the menu or in Saved Plays. */
	private static void rowOption(ListView list, View options, String name, int option) {
		// Only rows on screen are children of the list, so the named play has to be visible
		// without scrolling.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView label = row.findViewById(R.id.playname);
			if (label != null && label.getText().toString().equals(name)) {
				tap(row.findViewById(R.id.playsetting));
				tap(options.findViewById(option));
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void signUpAsCoachAndCreateTeam() {
		LoginActivity login = next(startMain(), LoginActivity.class);
		tap(login.findViewById(R.id.signup));
		SignUpActivity signUp = next(login, SignUpActivity.class);
		signUp.emailField.setText("coach@example.com");
		signUp.passwordField.setText("secret");
		tap(signUp.findViewById(R.id.signup));
		// Item 1 of the dialog shown after sign-up leads to the team name field; the last wait
		// expects the user's role to end up true, a coach.
		shadowOf(dialog()).clickOnItem(1);
		signUp.createTeamField.setText("Hawks");
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(signUp.isFinishing());
		// The TeamUser link is saved in the background after the screen finishes, hence the wait.
		waitFor(() -> rows("TeamUser", "user", ParseUser.getCurrentUser()).size() == 1);
		ParseObject team = rows("Team", "name", "Hawks").get(0);
		assertEquals(team.getObjectId(), signUp.getSharedPreferences("Config", 0).getString("team", null));
		waitFor(() -> Boolean.TRUE.equals(rows("_User", "username", "coach@example.com").get(0).get("role")));
	}

	@Test
	public void logInOnceWithWrongPasswordThenCreateTeam() throws Exception {
		member("coach@example.com", true, null);
		ParseUser.logOut();
		LoginActivity login = next(startMain(), LoginActivity.class);
		login.emailInput.setText("coach@example.com");
		login.passwordInput.setText("wrong");
		tap(login.findViewById(R.id.login));
		// The toast text is matched exactly, spaces included.
		assertEquals(" Password  Incorrect !", ShadowToast.getTextOfLatestToast());
		login.passwordInput.setText("secret");
		tap(login.findViewById(R.id.login));
		pickTeam(1);
		login.teamNameInput.setText("Eagles");
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(login.isFinishing());
		// Two links: Hawks from member and the new Eagles.
		waitFor(() -> rows("TeamUser", "user", ParseUser.getCurrentUser()).size() == 2);
		assertEquals(1, rows("Team", "name", "Eagles").size());
	}

	@Test
	public void logOutFromMenu() throws Exception {
		member("coach@example.com", true, null);
		startMain();
		// For a logged-in user the login button asks to log out, and the positive button does it.
		tap(MainActivity.menuView.findViewById(R.id.login_btn));
		press(DialogInterface.BUTTON_POSITIVE);
		assertNull(ParseUser.getCurrentUser());
	}

	@Test
	public void chooseThenCreateTeamFromMenu() throws Exception {
		ParseObject hawks = member("coach@example.com", true, null);
		MainActivity main = startMain();
		tap(MainActivity.menuView.findViewById(R.id.switchteam_btn));
		pickTeam(0);
		assertEquals(hawks.getObjectId(), main.getSharedPreferences("Config", 0).getString("team", null));
		tap(MainActivity.menuView.findViewById(R.id.switchteam_btn));
		pickTeam(1);
		MainActivity.menuController.teamNameInput.setText("Eagles");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> rows("Team", "name", "Eagles").size() == 1);
		String eagles = rows("Team", "name", "Eagles").get(0).getObjectId();
		waitFor(() -> eagles.equals(main.getSharedPreferences("Config", 0).getString("team", null)));
	}

	@Test
	public void syncUploadsPlaysAndTeammatePullsThem() throws Exception {
		ParseObject team = member("coach@example.com", true, null);
		MainActivity main = startMain();
		main.getSharedPreferences("Config", 0).edit().putString("team", team.getObjectId()).commit();
		savePlay("Drill");
		savePlay("Press");
		tap(MainActivity.menuView.findViewById(R.id.viewall_plays_btn));
		SavedPlays plays = next(main, SavedPlays.class);
		pull(plays);
		// Both plays saved through the menu reach the server, and each local file ends up carrying
		// its Play row's id.
		waitFor(() -> !AppConfig.syncRunning && rows("Play", "team", team).size() == 2);
		List<String> uploaded = ids(plays);
		assertEquals(2, uploaded.size());
		for (ParseObject play : rows("Play", "team", team)) {
			assertTrue(uploaded.contains(play.getObjectId()));
		}

		// the teammate, on a device of its own: no plays and no team chosen yet
		ParseUser.logOut();
		// The teammate joins the same team; deleting the cache files and the team pref makes the
		// device look fresh.
		member("player@example.com", false, team);
		for (File file : new FileStore(plays).listCacheFiles()) {
			file.delete();
		}
		main.getSharedPreferences("Config", 0).edit().remove("team").commit();
		// With no team chosen, the first pull only shows the team list; the second pull, after a
		// team is picked, syncs.
		pull(plays);
		pickTeam(0);
		pull(plays);
		waitFor(() -> !AppConfig.syncRunning && ids(plays).size() == 2);
		assertTrue(ids(plays).containsAll(uploaded));
	}

	@Test
	public void pullWithNoTeamCreatesOne() throws Exception {
		member("coach@example.com", true, null);
		MainActivity main = startMain();
		tap(MainActivity.menuView.findViewById(R.id.viewall_plays_btn));
		SavedPlays plays = next(main, SavedPlays.class);
		pull(plays);
		pickTeam(1);
		plays.teamNameField.setText("Eagles");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> rows("Team", "name", "Eagles").size() == 1);
		String eagles = rows("Team", "name", "Eagles").get(0).getObjectId();
		waitFor(() -> eagles.equals(main.getSharedPreferences("Config", 0).getString("team", null)));
	}

	@Test
	public void shareSyncedPlayByMailFromMenuAndSavedPlays() throws Exception {
		member("coach@example.com", true, null);
		String drill = syncedPlay(RuntimeEnvironment.getApplication(), "Drill");
		MainActivity main = startMain();
		rowOption(MainActivity.menuController.playsList, MainActivity.menuController.playView, "Drill", R.id.play_email_btn);
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT, and
		// its text links to the play by object id.
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("www.playbook.example/plays/" + drill));
		String press = syncedPlay(main, "Press");
		tap(MainActivity.menuView.findViewById(R.id.viewall_plays_btn));
		SavedPlays plays = next(main, SavedPlays.class);
		rowOption(plays.playList, plays.operationView, "Press", R.id.play_email_btn);
		mail = shadowOf(plays).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("www.playbook.example/plays/" + press));
		// Sharing makes each play public on the server, which happens in the background.
		waitFor(() -> !rows("Play", "objectId", drill).get(0).getBoolean("privacy") && !rows("Play", "objectId", press).get(0).getBoolean("privacy"));
	}

	@Test
	public void deleteReachesServerOnlyForCoach() throws Exception {
		ParseObject team = member("coach@example.com", true, null);
		String fromMenu = syncedPlay(RuntimeEnvironment.getApplication(), "Menu");
		MainActivity main = startMain();
		rowOption(MainActivity.menuController.playsList, MainActivity.menuController.playView, "Menu", R.id.play_delete_btn);
		String fromList = syncedPlay(main, "List"), kept = syncedPlay(main, "Kept");
		tap(MainActivity.menuView.findViewById(R.id.viewall_plays_btn));
		SavedPlays plays = next(main, SavedPlays.class);
		rowOption(plays.playList, plays.operationView, "List", R.id.play_delete_btn);
		// The coach's deletes, from the menu and from Saved Plays, both remove the server rows.
		waitFor(() -> rows("Play", "objectId", fromMenu).isEmpty() && rows("Play", "objectId", fromList).isEmpty());
		// a play already gone from the server is left alone
		new PlayFetcher(fromMenu);
		ParseUser.logOut();
		member("player@example.com", false, team);
		rowOption(plays.playList, plays.operationView, "Kept", R.id.play_delete_btn);
		// The player's delete removes the local file, leaving no plays on the device, but Kept
		// stays on the server.
		assertEquals(0, ids(plays).size());
		assertEquals(1, rows("Play", "objectId", kept).size());
	}

	/** A play saved on a 1024:768 screen: each path starts where its player stands, as on that screen. */
	@Test
	public void syncPullsAPlayOfAnotherScreenWithPathsAtTheirPlayers() throws Exception {
		ParseObject team = member("player@example.com", false, null);
		JSONArray players = new JSONArray();
		for (int i = 0; i < 24; i++) {
			JSONObject path = new JSONObject().put("color", 1).put("style", 0).put("pointArray", new JSONArray().put("{300,200}"));
			players.put(new JSONObject().put("location", "{300,200}").put("nameColor", 1).put("numberColor", 0)
					.put("teamColor", 1).put("path", new JSONArray().put(path)));
		}
		// players.put returns the same array, so playerInfo holds the 24 players followed by the
		// string {10,20}.
		JSONObject step = new JSONObject().put("playerInfo", players.put("{10,20}")).put("lineInfo", new JSONArray())
				.put("multiballInfo", new JSONArray()).put("refereeInfo", new JSONArray()).put("coneInfo", new JSONArray());
		JSONObject file = new JSONObject().put("resolution", "1024:768").put("courtIsHalf", false)
				.put("animationSteps", new JSONArray().put(step));
		ParseObject play = new ParseObject("Play");
		play.put("team", team);
		play.put("sportName", AppConfig.sportNumber);
		play.put("play", new ParseFile("Far_0000000001_0.cb", file.toString().getBytes()));
		play.save();
		SavedPlays plays = pullOnePlay(team);
		JSONObject first = new FileStore(plays).loadJson("Far_0000000001_0.cb").getJSONArray("animationSteps")
				.getJSONObject(0).getJSONArray("playerInfo").getJSONObject(0);
		// After the pull, the first point of the first path has to equal the player's location,
		// whatever conversion from 1024:768 the pull applies.
		assertEquals(first.getString("location"),
				first.getJSONArray("path").getJSONObject(0).getJSONArray("pointArray").getString(0));
	}

	@Test
	public void syncPullsLegacyPlay() throws Exception {
		ParseObject team = member("player@example.com", false, null);
		ParseObject play = new ParseObject("PlayInfo");
		play.put("name", "Legacy");
		play.put("resolution", "320:480");
		play.put("isUploadComplete", true);
		play.put("team", team);
		ParseObject step = new ParseObject("AnimationStepInfo");
		step.put("play", play);
		step.put("multiballInfo", new JSONArray().put("10:20"));
		step.put("refereeInfo", new JSONArray());
		step.put("coneInfo", new JSONArray());
		// Saving step also saves the PlayInfo row it points to, since play is never saved on its
		// own.
		step.save();
		ParseObject first = null;
		for (int i = 0; i < 25; i++) {
			ParseObject player = new ParseObject("PlayerInfo");
			player.put("animationStep", step);
			player.put("tag", i);
			player.put("location", (10 * i) + ":40");
			player.save();
			// first keeps the first player saved, whose tag is 0; the line below is tied to it.
			first = first == null ? player : first;
		}
		ParseObject line = new ParseObject("LineInfo");
		line.put("animationStep", step);
		line.put("player", first);
		line.put("pointArray", new JSONArray().put("1:2").put("3:4"));
		line.save();
		SavedPlays plays = pullOnePlay(team);
		// The legacy rows come back as one local file holding all 25 players, with the line as the
		// first player's single path.
		JSONArray players = new FileStore(plays).loadJson("Legacy_0000000000_0.cb").getJSONArray("animationSteps")
				.getJSONObject(0).getJSONArray("playerInfo");
		assertEquals(25, players.length());
		assertEquals(1, players.getJSONObject(0).getJSONArray("path").length());
	}
}
