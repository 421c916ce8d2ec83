/*
 * Robolectric tests of the tutorial overlay. The first test starts the main screen without
 * startMain, so the first-start tutorial runs. It then moves through the pages by tapping the
 * overlay over each highlighted control. show draws one frame onto a bitmap, because nothing draws
 * the overlay on its own here. tapOn draws and then taps, working out the target's centre in the
 * overlay's coordinates. The second test opens a tutorial from the menu's list, then checks the
 * notice shown when tutorials are turned off.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.selvitor.coachbase.data.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J23: the tutorial overlay on the first start, and the tutorials list from the menu. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	/** Draws the overlay's current frame (Robolectric draws none by itself). */
	private static void show() {
		TutorialOverlay overlay = MainActivity.overlay;
		// A bitmap the size of the overlay receives one frame.
		overlay.draw(new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(),
				Bitmap.Config.ARGB_8888)));
	}

	/** Shows the overlay's current frame, then taps on the view. */
	private static void tapOn(View target) {
		TutorialOverlay overlay = MainActivity.overlay;
		show();
		int[] at = new int[2];
		int[] origin = new int[2];
		target.getLocationOnScreen(at);
		overlay.getLocationOnScreen(origin);
		// The target's centre relative to the overlay. For example, a 40 px wide target 100 px to
		// the right of the overlay's origin gives x = 120.
		float x = at[0] - origin[0] + target.getWidth() / 2f;
		float y = at[1] - origin[1] + target.getHeight() / 2f;
		// A down and an up at the same point act as a tap on the overlay.
		Screens.drag(overlay, x, y, x, y);
	}

	/** Drawn natively, where a restore without its save throws. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theOverlayShowsOnTheFirstStartAndItsPagesAdvanceByTaps() {
		// Built directly, without startMain, so "firstinstall" is not preset and this is a first
		// start.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idle();
		assertEquals(View.VISIBLE, MainActivity.overlay.getVisibility());
		// The first start stores 0, so later starts skip the tutorial.
		assertEquals(0, main.getSharedPreferences("Config", 0).getInt("firstinstall", 1));

		tapOn(CourtControlPanel.settingButton);
		assertEquals(2, AppConfig.currentPage);
		tapOn(CourtControlPanel.yellowButton);
		assertEquals(3, AppConfig.currentPage);
		assertEquals(main.getResources().getInteger(R.color.yellow), AppConfig.penColor);
		tapOn(CourtControlPanel.dottedArrowView);
		assertEquals(4, AppConfig.currentPage);
		assertEquals(3, AppConfig.lineStyle);
		// Record: the first step is saved.
		tapOn(MainActivity.addButton);
		assertEquals(5, AppConfig.currentPage);
		assertEquals(1, AppConfig.stepCount);
		// the line and ball pages, and the sign-up page that a first save leads to
		for (int page : new int[] { 5, 7, 16 }) {
			AppConfig.currentPage = page;
			show();
		}
		assertEquals(View.VISIBLE, MainActivity.overlay.getVisibility());
	}

	@Test
	public void aTutorialChosenFromTheListStartsOnTheCourt() {
		MainActivity main = Screens.startMain();
		assertEquals(View.INVISIBLE, MainActivity.overlay.getVisibility());
		Screens.tap(main.findViewById(R.id.menu_btn));

		Screens.tap(main.findViewById(R.id.tutorials_btn));
		TutorialsActivity list = Screens.next(main, TutorialsActivity.class);
		Screens.tap(list.findViewById(R.id.backup));
		assertTrue(list.isFinishing());

		Screens.tap(main.findViewById(R.id.tutorials_btn));
		list = Screens.next(main, TutorialsActivity.class);
		ListView items = (ListView) list.findViewById(R.id.tutoriallist);
		// "Add Practice Cone"
		items.performItemClick(items.getChildAt(2), 2, 2);
		assertEquals(10, AppConfig.currentPage);
		assertEquals(View.VISIBLE, MainActivity.overlay.getVisibility());
		assertTrue(list.isFinishing());
		// The list closes with result code 1.
		assertEquals(1, shadowOf(list).getResultCode());

		// A device that can't draw the overlay gets a notice instead.
		main.getSharedPreferences("Config", 0).edit().putBoolean("isSupportedTutorial", false).commit();
		Screens.tap(main.findViewById(R.id.tutorials_btn));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
