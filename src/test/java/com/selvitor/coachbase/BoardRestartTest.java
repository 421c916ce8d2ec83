/*
 * Builds a board on a fresh MainActivity: a moved player, one stroke, one cone and half court. It
 * then presses Back twice and checks that only the second press kills the process and writes the
 * board out. A new MainActivity must bring the same board back.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Process;
import android.view.KeyEvent;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.PlayerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** J10: a second Back within 2 s keeps the board in Settings.txt and the Config prefs, and a new start restores it. */
@RunWith(RobolectricTestRunner.class)
public class BoardRestartTest {

	@Test
	public void secondBackSavesTheBoardAndTheNextStartRestoresIt() {
		MainActivity main = Screens.startMain();
		PlayerView player = MainActivity.playerManager.getPrimaryNodes().get(0);
		// The drag starts at the player's centre and moves it by 80, 120 in two steps.
		float cx = player.getX() + AppConfig.playerSize / 2, cy = player.getY() + AppConfig.playerSize / 2;
		Screens.drag(player, cx, cy, cx + 40, cy + 60, cx + 80, cy + 120);
		Screens.drag(MainActivity.courtView, 40, 100, 80, 100, 120, 100);
		Screens.tap(CourtControlPanel.coneButton);
		// A drag that starts and ends at one point, made in cone mode, places the one cone counted
		// below.
		Screens.drag(MainActivity.courtView, 150, 200, 150, 200);
		Screens.tap(CourtControlPanel.halfButton);
		// The position is read after half court is set, so it is the one that gets saved and
		// compared after the restart.
		int x = (int) player.getX(), y = (int) player.getY();
		assertEquals(1, MainActivity.lineupView.getConeMarkers().size());
		assertEquals(1, MainActivity.courtView.getStrokes().size());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(new File(main.getFilesDir(), "Settings.txt").length() > 0);
		assertTrue(main.getSharedPreferences("Config", Context.MODE_PRIVATE).getBoolean("isHalf", false));

		// the next start, in a new process
		AppConfig.halfCourt = false;
		Robolectric.buildActivity(MainActivity.class).setup();
		Screens.idle();
		assertTrue(AppConfig.halfCourt);
		PlayerView restored = MainActivity.playerManager.getPrimaryNodes().get(0);
		assertEquals(x, (int) restored.getX());
		assertEquals(y, (int) restored.getY());
		assertEquals(1, MainActivity.lineupView.getConeMarkers().size());
		// The restored cone is attached to the new lineupView, not only listed by it.
		assertEquals(MainActivity.lineupView.getConeMarkers().get(0).getParent(), MainActivity.lineupView);
		assertEquals(1, MainActivity.courtView.getStrokes().size());
	}
}
