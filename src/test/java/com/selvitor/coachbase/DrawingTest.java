/*
 * Drives the court through touches on the main screen and reads back MainActivity's static court
 * view, lineup view and player manager. It checks the drawing tools, undo, clear, new and markers.
 * Each test starts the main screen afresh, but tool choice and board state are held in statics. So
 * a test that needs a neutral tool or an empty board resets it itself before relying on it.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.DrawPath;
import com.selvitor.coachbase.draw.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The tool panel's drawing jobs: a line in a colour and style (J3), undo, clear, new (J4), markers (J6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DrawingTest {

	@Test
	public void dragOnTheCourtDrawsALineInTheChosenColourAndStyle() {
		MainActivity main = Screens.startMain();
		View panel = CourtControlPanel.getPanelView();
		Screens.tap(CourtControlPanel.settingButton);
		assertEquals(View.VISIBLE, panel.findViewById(R.id.track2).getVisibility());
		Screens.tap(panel.findViewById(R.id.red_btn));
		Screens.tap(panel.findViewById(R.id.dotted_arrow_view));

		// Four points in one drag make one stroke that holds all four. The dotted arrow choice
		// shows as style 3, with both a dash path effect and an arrowhead clip path.
		Court.drag(40, 540, 100, 540, 160, 540, 220, 540);
		assertEquals(1, MainActivity.courtView.getStrokes().size());
		DrawPath line = MainActivity.courtView.getStrokes().get(0);
		assertEquals(Color.RED, line.getColor());
		assertEquals(3, line.getLineStyle());
		assertNotNull("dashed", line.getPathEffect());
		assertNotNull("arrowhead", line.getClipPath());
		assertEquals(4, line.getPoints().size());

		// with no marker tool (statics outlive a test), a tap draws nothing, and a line begun right beside it is kept
		CourtControlPanel.resetToolButtons();
		Court.drag(40, 300);
		Court.drag(45, 300, 100, 300, 160, 300);
		// The lone tap added nothing, so only the second drag counts: there are two strokes, and
		// the new one keeps its three points even though it began 5 pixels from the tap.
		assertEquals(2, MainActivity.courtView.getStrokes().size());
		assertEquals(3, MainActivity.courtView.getStrokes().get(1).getPoints().size());
	}

	@Test
	public void undoTakesTheLastLineClearEmptiesTheCourtNewResetsTheBoard() {
		MainActivity main = Screens.startMain();
		Court.drag(40, 540, 100, 540, 160, 540);
		Court.drag(40, 500, 100, 500, 160, 500);
		DrawPath first = MainActivity.courtView.getStrokes().get(0);
		// Undo drops the newest stroke; assertSame proves that the remaining entry is the first
		// stroke object itself.
		Screens.tap(CourtControlPanel.undoButton);
		assertEquals(1, MainActivity.courtView.getStrokes().size());
		assertSame(first, MainActivity.courtView.getStrokes().get(0));

		Screens.tap(CourtControlPanel.coneButton);
		Court.drag(100, 400);
		// Clear removes the strokes and the cone placed just before, so no cone markers are left
		// and the lineup view has no child views.
		Screens.tap(CourtControlPanel.clearButton);
		assertEquals(0, MainActivity.courtView.getStrokes().size());
		assertEquals(0, MainActivity.lineupView.getConeMarkers().size());
		assertEquals(0, MainActivity.lineupView.getChildCount());

		PlayerView player = MainActivity.playerManager.getPrimaryNodes().get(0);
		float x = player.getX(), y = player.getY();
		// The two add taps around the move record steps, so New has steps, snapshots and a moved
		// player to reset.
		Screens.tap(main.findViewById(R.id.add_btn));
		Court.move(player, 60, 60);
		Screens.tap(main.findViewById(R.id.add_btn));
		Screens.tap(CourtControlPanel.newButton);
		assertEquals(0, AppConfig.stepCount);
		assertEquals(0, MainActivity.getSnapshots().size());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.delete_btn).getVisibility());
		// New puts the player back at its start within one pixel and clears its history.
		assertEquals(x, player.getX(), 1);
		assertEquals(y, player.getY(), 1);
		assertEquals(null, player.getHistory());
	}

	/** Drawn as on a device: the empty number label is then lower than a marker's picture. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTapPlacesTheChosenMarkerASingleTapLeavesItAndADoubleTapRemovesIt() {
		Screens.startMain();
		Screens.tap(CourtControlPanel.refereeButton);
		Court.drag(100, 400);
		Screens.tap(CourtControlPanel.coneButton);
		Court.drag(200, 400);
		Screens.tap(CourtControlPanel.multiballButton);
		Court.drag(300, 400);
		assertEquals(1, MainActivity.lineupView.getRefereeMarkers().size());
		assertEquals(1, MainActivity.lineupView.getBallMarkers().size());
		PlayerView cone = MainActivity.lineupView.getConeMarkers().get(0);
		assertSame(MainActivity.lineupView, cone.getParent());

		for (PlayerView marker : new PlayerView[] { cone, MainActivity.lineupView.getRefereeMarkers().get(0) }) {
			float x = marker.getX(), y = marker.getY();
			int width = marker.getAvatar().getWidth();
			// A single tap at the marker's centre, followed by the double-tap timeout, must leave
			// the marker where it was with its avatar the same width.
			Court.drag(x + Court.half(marker), y + Court.half(marker));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
			assertEquals(x, marker.getX(), 0);
			assertEquals(y, marker.getY(), 0);
			assertEquals(width, marker.getAvatar().getWidth());
		}

		Court.doubleTap(cone);
		assertEquals(0, MainActivity.lineupView.getConeMarkers().size());
		// The double tap removes only the cone; the referee and ball markers remain as the
		// lineup's two children.
		assertEquals(2, MainActivity.lineupView.getChildCount());

		// The multiball tool is still chosen from the last placement, so this tap turns it off and
		// the court tap after it places nothing.
		Screens.tap(CourtControlPanel.multiballButton);
		Court.drag(200, 400);
		assertEquals("a second tap on the tool turns it off", 2, MainActivity.lineupView.getChildCount());
	}
}
