/*
 * Robolectric tests of the court board on a 360x640 dp screen. They cover full and half court,
 * dragging players and the attached ball, editing a player's number and name, and recording,
 * stepping, playing and deleting steps. Steps and board state are kept in static fields of
 * AppConfig and MainActivity, so every test clears them first. Positions are read from the board's
 * PlayerView nodes, with a tolerance of about a pixel.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.PlayerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Full and half court (J5), moving players and the ball (J7), a player's number and name (J8), steps (J9). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StepsTest {

	/** The steps live in statics: a new process starts with none. */
	@Before
	public void noSteps() {
		// Without this reset, steps recorded by an earlier test in the same process would still be
		// counted.
		AppConfig.stepCount = 0;
		AppConfig.currentStep = 0;
		MainActivity.clearSnapshots();
	}

	/**
	 * The home team's i-th player node.
	 */
	private static PlayerView home(int i) {
		return MainActivity.playerManager.getPrimaryNodes().get(i);
	}

	@Test
	public void halfCourtTurnsTheBoardAndIsRefusedOnceStepsExist() {
		MainActivity main = Screens.startMain();
		// Draws a line on the board. Its first point is later compared before and after the court
		// turns.
		Court.drag(40, 540, 100, 540, 160, 540);
		float x = home(0).getX(), lineX = MainActivity.courtView.getStrokes().get(0).getPoints().get(0).getX();
		Screens.tap(CourtControlPanel.halfButton);
		assertTrue(AppConfig.halfCourt);
		assertEquals(R.drawable._half, shadowOf(MainActivity.courtFrame.getBackground()).getCreatedFromResId());
		// Half court moves both the players and the drawn strokes, and full court moves them back.
		assertNotEquals(x, home(0).getX(), 1);
		assertNotEquals(lineX, MainActivity.courtView.getStrokes().get(0).getPoints().get(0).getX(), 1);
		Screens.tap(CourtControlPanel.fullButton);
		assertFalse(AppConfig.halfCourt);
		assertEquals(x, home(0).getX(), 1);

		// Once one step is saved, switching court is refused with a toast and the board stays
		// full.
		Screens.tap(main.findViewById(R.id.add_btn));
		Screens.tap(CourtControlPanel.halfButton);
		assertFalse(AppConfig.halfCourt);
		assertEquals(main.getString(R.string.toast_change_court), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable._full, shadowOf(MainActivity.courtFrame.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aDraggedPlayerRecordsItsRouteAndCarriesTheAttachedBall() {
		// Attaching the ball is turned on before start, so the main screen reads it at setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("Config", 0).edit()
				.putBoolean("isAttachBall", true).commit();
		MainActivity main = Screens.startMain();
		PlayerView player = home(0);
		PlayerView ball = MainActivity.playerManager.getSecondaryNodes().get(12);
		float x = player.getX(), y = player.getY();
		Court.move(player, 80, 40);
		assertEquals(x + 80, player.getX(), 1);
		assertEquals(y + 40, player.getY(), 1);
		// Before any step exists, a move records no route.
		assertEquals("no steps, no route", null, player.getHistory());

		// Drops the ball 30 px right of and 10 px below the player, close enough to link it.
		Court.move(ball, player.getX() + 30 - ball.getX(), player.getY() + 10 - ball.getY());
		assertSame(ball, player.getLinked());
		Screens.tap(main.findViewById(R.id.add_btn));
		Court.move(player, 0, 100);
		assertEquals(1, player.getHistory().size());
		assertTrue(player.getHistory().get(0).getPoints().size() > 1);
		// With the ball linked, the move carries it: it sits attachRadius to the player's right,
		// centred on the player vertically.
		assertEquals(player.getX() + AppConfig.attachRadius, ball.getX(), 1);
		assertEquals(player.getY() + Court.half(player) - Court.half(ball), ball.getY(), 1);
	}

	/** A multiball carried by a player that was only tapped gets an empty route, and stays put when played. */
	@Test
	public void aMultiballOfAPlayerThatStayedStillIsPlayedWithoutAMove() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Config", 0).edit()
				.putBoolean("isAttachBall", true).commit();
		MainActivity main = Screens.startMain();
		PlayerView player = home(0);
		Screens.tap(CourtControlPanel.multiballButton);
		// In multiball mode, a tap on the court places a ball marker.
		Court.drag(300, 400);
		PlayerView multiball = MainActivity.lineupView.getBallMarkers().get(0);
		Court.move(multiball, player.getX() + 30 - multiball.getX(), player.getY() + 10 - multiball.getY());
		assertSame(multiball, player.getLinked());
		Screens.tap(main.findViewById(R.id.add_btn));
		// A single-point drag is a tap on the player's centre, so the player does not move before
		// the second step is saved.
		Court.drag(player.getX() + Court.half(player), player.getY() + Court.half(player));
		Screens.tap(main.findViewById(R.id.add_btn));
		// The player did not move, so the multiball it carries gets an empty route.
		assertEquals(0, multiball.getHistory().size());
		float x = multiball.getX(), y = multiball.getY();

		Screens.tap(main.findViewById(R.id.back_btn));
		Screens.tap(main.findViewById(R.id.play_btn));
		// Play runs from step 1, and the test waits until it has finished.
		Screens.waitFor(() -> !MainActivity.isPlaying);
		assertEquals(2, AppConfig.currentStep);
		assertEquals(x, multiball.getX(), 1);
		assertEquals(y, multiball.getY(), 1);
	}

	/** On a denser screen: the name keeps the size the resources give in pixels. */
	@Test
	@Config(qualifiers = "+xhdpi")
	public void doubleTapOnAPlayerChangesItsNumberAndName() {
		MainActivity main = Screens.startMain();
		PlayerView player = home(2);
		Court.doubleTap(player);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText number = dialog.findViewById(R.id.editnumber);
		assertEquals("3", number.getText().toString());
		// Three characters are refused, and the field keeps its old text.
		number.setText("123");
		assertEquals("at most two characters", "3", number.getText().toString());
		number.setText("23");
		((EditText) dialog.findViewById(R.id.editname)).setText(" Jordan ");
		Screens.tap(dialog.findViewById(R.id.doneButton));
		assertFalse(dialog.isShowing());
		assertEquals("23", player.getNumber());
		assertEquals("Jordan", player.getName());
		// The name's text size is the dimension in pixels, as the resources give it at xhdpi.
		assertEquals(main.getResources().getDimension(R.dimen.playername_textsize_default),
				((TextView) player.getChildAt(1)).getTextSize(), 1);
	}

	@Test
	public void stepsAreRecordedSteppedThroughDeletedAndPlayed() {
		MainActivity main = Screens.startMain();
		PlayerView player = home(1);
		// y is rounded down to a whole pixel because the step comparisons below use no tolerance.
		float x = player.getX(), y = (int) player.getY();
		Screens.tap(main.findViewById(R.id.add_btn));
		Court.move(player, 0, 120);
		Screens.tap(main.findViewById(R.id.add_btn));
		assertEquals(2, AppConfig.stepCount);
		float y2 = player.getY();

		Screens.tap(main.findViewById(R.id.back_btn));
		assertEquals(1, AppConfig.currentStep);
		assertEquals(y, player.getY(), 0);
		Screens.tap(main.findViewById(R.id.next_btn));
		assertEquals(2, AppConfig.currentStep);
		assertEquals(y2, player.getY(), 0);

		Screens.tap(main.findViewById(R.id.back_btn));
		Screens.tap(main.findViewById(R.id.play_btn));
		Screens.waitFor(() -> !MainActivity.isPlaying);
		// Runs the clock one more step duration after play ends, to show playing stops at the last
		// step.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.stepDurationMillis));
		assertEquals(2, AppConfig.currentStep);
		assertEquals(R.drawable.play, shadowOf(MainActivity.playButton.getDrawable()).getCreatedFromResId());
		assertEquals(y2, player.getY(), 1);

		// Deleting the current step, step 2, leaves one step and puts the player back at step 1's
		// position.
		Screens.tap(main.findViewById(R.id.delete_btn));
		assertEquals(1, AppConfig.stepCount);
		assertEquals(1, MainActivity.getSnapshots().size());
		assertEquals(y, player.getY(), 0);
		assertEquals(x, player.getX(), 1);
	}
}
