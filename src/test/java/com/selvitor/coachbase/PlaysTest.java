/*
 * Saves, opens, renames, deletes and shares plays through the main menu and the SavedPlays screen.
 * It checks the play files FileStore holds, the list rows, the Config shared preferences and the
 * static board in AppConfig and MainActivity. Each test starts the main screen and taps New first.
 * The helpers drag players, fill the save popup or the rename dialog, and click list rows with
 * idling around them. Play files are named from the play name plus a fixed suffix.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.selvitor.coachbase.draw.PlayerView;

import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J11 saving a play, J12 opening it, J13 renaming, deleting and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class PlaysTest {
	private MainActivity main;
	private FileStore store;

	@Before
	public void start() {
		main = Screens.startMain();
		// a fresh board: the steps of an earlier test in this JVM are static
		Screens.tap(CourtControlPanel.newButton);
		store = new FileStore(main);
	}

	private static PlayerView player() {
		return MainActivity.playerManager.getPrimaryNodes().get(0);
	}

	private static void moveBy(PlayerView player, float dx, float dy) {
		// Drags on the player's own view from its centre through a halfway point. Unlike
		// Court.move, it uses playerSize for every node, so it suits players only.
		float x = player.getX() + AppConfig.playerSize / 2, y = player.getY() + AppConfig.playerSize / 2;
		Screens.drag(player, x, y, x + dx / 2, y + dy / 2, x + dx, y + dy);
	}

	/** Names the play in the save popup and taps its button. */
	private static void save(String name) {
		Screens.tap(MainActivity.menuController.savePlayButton);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.newplayView)).setText(name);
		Screens.tap(popup.getContentView().findViewById(R.id.newplayButton));
	}

	private static String rowName(ListView list, int row) {
		// Each row of the plays adapters is a map whose "playname" key holds the play name.
		return (String) ((Map<?, ?>) list.getAdapter().getItem(row)).get("playname");
	}

	private static void click(ListView list, int position) {
		// Idling first lets the list lay out its rows so getChildAt finds one; idling after lets
		// the work the click starts finish before any assertion.
		Screens.idle();
		list.performItemClick(list.getChildAt(position), position, position);
		Screens.idle();
	}

	@Test
	public void savingAPlayWritesItsStepsListsItAndShowsTheFirstSaveTutorial() throws Exception {
		// Add, move, add gives two steps, the second holding the moved player.
		Screens.tap(MainActivity.addButton);
		moveBy(player(), 60, 80);
		Screens.tap(MainActivity.addButton);
		save("Drill");

		JSONArray steps = store.loadJson("Drill_0000000000_0.cb").getJSONArray("animationSteps");
		assertEquals(2, steps.length());
		// Locations are stored as "{x,y}" in integer pixels, so the expected text uses the
		// player's current position truncated to int.
		assertEquals("{" + (int) player().getX() + "," + (int) player().getY() + "}",
				steps.getJSONObject(1).getJSONArray("playerInfo").getJSONObject(0).getString("location"));
		assertEquals("Drill", rowName(MainActivity.menuController.playsList, 0));
		SharedPreferences config = main.getSharedPreferences("Config", 0);
		// The first save counts times as 1 and clears isfirstsave, and the tutorial shows as
		// currentPage 15 with the overlay visible.
		assertEquals(1, config.getInt("times", 0));
		assertEquals(0, config.getInt("isfirstsave", 1));
		assertEquals(15, AppConfig.currentPage);
		assertEquals(View.VISIBLE, MainActivity.overlay.getVisibility());
	}

	@Test
	public void anInvalidOrTakenNameIsRefused() {
		save("Drill");
		// A name with a space is refused with an alert titled "Invalid play name".
		save("fast break");
		assertEquals("Invalid play name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		save("Drill");
		assertEquals(main.getString(R.string.name_already_exist), ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.listNames().size());
		// Times counts every save attempt, refused ones included, so three taps give 3 while only
		// one file exists.
		assertEquals(3, main.getSharedPreferences("Config", 0).getInt("times", 0));
	}

	@Test
	public void laterSavesAskALoggedOutUserToLogInUntilTheCountPassesFive() {
		save("Drill");
		// A second save while logged out brings up the login dialog, whose positive button starts
		// LoginActivity.
		save("Zone");
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.login_account), shadowOf(login).getMessage());
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		SharedPreferences config = main.getSharedPreferences("Config", 0);
		// With times forced to 10, the save tap opens no new popup yet still counts up to 11.
		config.edit().putInt("times", 10).commit();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Screens.tap(MainActivity.menuController.savePlayButton);
		assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertEquals(11, config.getInt("times", 0));
		// Saving again through save() writes the file without counting further or showing a new
		// login dialog.
		save("Press");
		assertEquals(11, config.getInt("times", 0));
		assertTrue(store.getFile("Press_0000000000_0.cb").exists());
		assertSame(login, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aPlayOpensFromTheMenuList() {
		moveBy(player(), 60, 80);
		// The player's position before the second move is what opening the play must restore in
		// step 1.
		int x = (int) player().getX(), y = (int) player().getY();
		Screens.tap(MainActivity.addButton);
		moveBy(player(), 40, 0);
		Screens.tap(MainActivity.addButton);
		save("Drill");
		Screens.tap(CourtControlPanel.newButton);
		assertEquals(0, AppConfig.stepCount);

		click(MainActivity.menuController.playsList, 0);
		assertEquals(2, AppConfig.stepCount);
		assertEquals(1, AppConfig.currentStep);
		assertEquals(x, (int) player().getX());
		// On opening, y comes back shifted by AppConfig.yOffset while x is unchanged.
		assertEquals(y + AppConfig.yOffset, (int) player().getY());
	}

	@Test
	public void theLinesAndMarkersOfAStepComeBackWhenThePlayOpens() {
		Screens.drag(MainActivity.courtView, 40, 100, 80, 100, 120, 100);
		// A line dragged on the court view and one cone placed with the cone tool go into the step
		// that the add tap records.
		Screens.tap(CourtControlPanel.coneButton);
		Screens.drag(MainActivity.courtView, 150, 200, 150, 200);
		Screens.tap(MainActivity.addButton);
		save("Drill");
		Screens.tap(CourtControlPanel.newButton);
		assertEquals(0, MainActivity.lineupView.getChildCount());

		click(MainActivity.menuController.playsList, 0);
		// Opening restores the line and the cone into snapshot 0 and puts the cone's view back on
		// the lineup.
		assertEquals(1, MainActivity.getSnapshots().get(0).getLines().size());
		assertEquals(1, MainActivity.getSnapshots().get(0).getConeMarkers().size());
		assertEquals(1, MainActivity.lineupView.getChildCount());
	}

	/** The ball follows the away player that carries it: the step's ball trail is that player's route, saved and opened. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void theBallOfACarryingAwayPlayerKeepsItsRouteWhenThePlayOpens() {
		// The preference is written before the main screen restarts, so the new start reads ball
		// attaching as on.
		main.getSharedPreferences("Config", 0).edit().putBoolean("isAttachBall", true).commit();
		Screens.startMain();
		PlayerView away = MainActivity.playerManager.getSecondaryNodes().get(0);
		PlayerView ball = MainActivity.playerManager.getSecondaryNodes().get(12);
		Court.move(away, 20, 20);
		// Dropping the ball 30 to the right of and 10 below the away player's corner links it to
		// that player.
		Court.move(ball, away.getX() + 30 - ball.getX(), away.getY() + 10 - ball.getY());
		assertSame(ball, away.getLinked());
		Screens.tap(MainActivity.addButton);
		Screens.tap(MainActivity.addButton);
		Court.move(away, 0, 100);
		// a tap on the ball lays it level beside the player again
		Court.move(ball, 0, 0);
		Screens.tap(MainActivity.addButton);
		// Index 24, the ball among the 25 nodes, must have one trail entry in step 3, both before
		// saving and after opening.
		assertEquals(1, MainActivity.getSnapshots().get(2).getPlayerLines().get(24).size());
		save("Carry");
		Screens.tap(CourtControlPanel.newButton);

		click(MainActivity.menuController.playsList, 0);
		assertEquals(3, AppConfig.stepCount);
		assertEquals(1, MainActivity.getSnapshots().get(2).getPlayerLines().get(24).size());
	}

	@Test
	public void aPlayFoundBySearchOpensFromSavedPlays() {
		save("Drill");
		moveBy(player(), 60, 80);
		int x = (int) player().getX();
		Screens.tap(MainActivity.addButton);
		save("Zone");
		Screens.tap(CourtControlPanel.newButton);

		Screens.tap(main.findViewById(R.id.viewall_plays_btn));
		SavedPlays saved = Screens.next(main, SavedPlays.class);
		// Both plays are listed; typing "Zo" into the search field leaves only Zone.
		assertEquals(2, saved.playAdapter.getCount());
		saved.searchField.setText("Zo");
		assertEquals(1, saved.playAdapter.getCount());
		// Clicking the match opens Zone, whose one step holds the moved player, and finishes
		// SavedPlays.
		click(saved.playList, 1);
		assertTrue(saved.isFinishing());
		assertEquals(1, AppConfig.stepCount);
		assertEquals(x, (int) player().getX());

		// The finished screen's result is handed to main explicitly; main must then list both
		// plays and cache both file names.
		shadowOf(main).receiveResult(saved.getIntent(), shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
		assertEquals(2, MainActivity.menuController.playsList.getAdapter().getCount());
		assertEquals(2, AppConfig.cachedFileNames.size());
	}

	@Test
	public void aMenuRowRenamesDeletesAndSharesItsPlay() {
		save("Drill");
		ListView list = MainActivity.menuController.playsList;
		View ops = MainActivity.menuController.playView;

		Screens.idle();
		Screens.tap(list.getChildAt(0).findViewById(R.id.playsetting));
		Screens.tap(ops.findViewById(R.id.play_rename_btn));
		rename("Press");
		// Renaming moves the file to the new name, and the row shows that name.
		assertTrue(store.getFile("Press_0000000000_0.cb").exists());
		assertEquals("Press", rowName(list, 0));

		Screens.idle();
		Screens.tap(list.getChildAt(0).findViewById(R.id.playsetting));
		Screens.tap(ops.findViewById(R.id.play_email_btn));
		assertMail(shadowOf(main).getNextStartedActivity(), "Press");

		Screens.tap(list.getChildAt(0).findViewById(R.id.playsetting));
		Screens.tap(ops.findViewById(R.id.play_delete_btn));
		assertEquals(0, store.listNames().size());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aSavedPlaysRowRenamesDeletesAndSharesItsPlay() {
		save("Drill");
		save("Zone");
		Screens.tap(main.findViewById(R.id.viewall_plays_btn));
		SavedPlays saved = Screens.next(main, SavedPlays.class);
		PullToRefreshList list = saved.playList;

		// Row 1 of the SavedPlays list is Zone here, as the rename below shows by removing the
		// Zone file.
		Screens.tap(list.getChildAt(1).findViewById(R.id.playsetting));
		Screens.tap(saved.operationView.findViewById(R.id.play_rename_btn));
		rename("Press");
		assertTrue(store.getFile("Press_0000000000_0.cb").exists());
		assertFalse(store.getFile("Zone_0000000000_0.cb").exists());

		Screens.idle();
		Screens.tap(list.getChildAt(1).findViewById(R.id.playsetting));
		Screens.tap(saved.operationView.findViewById(R.id.play_email_btn));
		// The subject must match whichever play row 1 now shows.
		assertMail(shadowOf(saved).getNextStartedActivity(), rowName(list, 1));

		Screens.tap(list.getChildAt(1).findViewById(R.id.playsetting));
		Screens.tap(saved.operationView.findViewById(R.id.play_delete_btn));
		assertEquals(1, store.listNames().size());
		assertEquals(1, saved.playAdapter.getCount());
	}

	@Test
	public void aRenameToATakenOrInvalidNameIsRefused() {
		save("Drill");
		save("Zone");
		ListView list = MainActivity.menuController.playsList;
		View ops = MainActivity.menuController.playView;
		Screens.idle();
		Screens.tap(list.getChildAt(0).findViewById(R.id.playsetting));
		Screens.tap(ops.findViewById(R.id.play_rename_btn));
		// A rename to a taken name is refused with the same toast as a save.
		rename("Drill");
		assertEquals(main.getString(R.string.name_already_exist), ShadowToast.getTextOfLatestToast());
		Screens.tap(list.getChildAt(0).findViewById(R.id.playsetting));
		Screens.tap(ops.findViewById(R.id.play_rename_btn));
		rename("zone press");
		assertEquals("Invalid play name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Neither refused rename touched the files: Zone keeps its file and two plays remain.
		assertTrue(store.getFile("Zone_0000000000_0.cb").exists());
		assertEquals(2, store.listNames().size());
	}

	/**
	 * The rename dialog's own view is the text field; after the positive click the looper is idled
	 * so the rename's work is done before any assertion.
	 */
	private static void rename(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/**
	 * A share is a chooser wrapping an ACTION_SEND intent with the play name as subject and a body
	 * starting "Sign up".
	 */
	private static void assertMail(Intent chooser, String subject) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Sign up"));
	}
}
