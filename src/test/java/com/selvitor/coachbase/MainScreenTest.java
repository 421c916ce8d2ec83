/*
 * Starts the main screen and checks that the menu button toggles the menu view and the more button
 * toggles the static info panel, whose visibility is read straight from MainActivity.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen from the app's start: its court and menu, the menu button (J1), the tool panel (J2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {

	@Test
	public void menuButtonOpensAndClosesTheMenuBesideTheCourt() {
		MainActivity main = Screens.startMain();
		assertTrue(MainActivity.courtFrame.isShown());
		// The court view, the lineup view and the first home player all sit directly in
		// courtFrame, which is why touches given to the frame reach them.
		assertSame(MainActivity.courtFrame, MainActivity.courtView.getParent());
		assertSame(MainActivity.courtFrame, MainActivity.lineupView.getParent());
		assertSame(MainActivity.courtFrame, MainActivity.playerManager.getPrimaryNodes().get(0).getParent());
		View menu = main.findViewById(R.id.menuView);
		assertFalse(menu.isShown());

		Screens.tap(main.findViewById(R.id.menu_btn));
		assertTrue(menu.isShown());
		Screens.tap(main.findViewById(R.id.menu_btn));
		assertFalse(menu.isShown());
	}

	@Test
	public void moreButtonShowsTheToolPanelAndATapOnTheCourtHidesIt() {
		MainActivity main = Screens.startMain();
		assertEquals(View.INVISIBLE, MainActivity.infoPanel.getVisibility());

		Screens.tap(main.findViewById(R.id.more_btn));
		assertEquals(View.VISIBLE, MainActivity.infoPanel.getVisibility());
		Screens.tap(main.findViewById(R.id.more_btn));
		assertEquals(View.INVISIBLE, MainActivity.infoPanel.getVisibility());

		Screens.tap(main.findViewById(R.id.more_btn));
		// With the panel open, a court tap only hides it: no stroke is drawn from that touch.
		Court.drag(40, 540);
		assertEquals(View.INVISIBLE, MainActivity.infoPanel.getVisibility());
		assertEquals(0, MainActivity.courtView.getStrokes().size());
	}
}
