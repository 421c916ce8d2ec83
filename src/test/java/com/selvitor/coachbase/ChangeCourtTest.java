/*
 * Opens player settings from MainActivity's menu and taps change court, once with the sport's
 * purchase written to the PurchaseState prefs and once without. The owned path goes through
 * ChangeCourtActivity and sets the court type and background. The unowned path confirms a dialog
 * and starts ShopActivity for sport 1.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Gallery;

import com.selvitor.coachbase.data.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J16: change court, from player settings, only for an owned sport. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCourtTest {

	/**
	 * Ownership is written before the menu opens, so PlayerSetting already sees it when change
	 * court is tapped.
	 */
	private static PlayerSetting settings(boolean owned) {
		MainActivity main = Screens.startMain();
		if (owned) {
			// As the shop leaves it for a user who bought sport 1.
			main.getSharedPreferences("PurchaseState", 0).edit().putInt("basketball", 0).commit();
		}
		Screens.tap(main.findViewById(R.id.menu_btn));
		Screens.tap(main.findViewById(R.id.playersetting));
		return Screens.next(main, PlayerSetting.class);
	}

	@Test
	public void anOwnedSportGetsTheChosenCourt() {
		PlayerSetting settings = settings(true);
		Screens.tap(settings.findViewById(R.id.changeCourt));
		ChangeCourtActivity courts = Screens.next(settings, ChangeCourtActivity.class);
		// The second court (a swipe's fling never settles on Robolectric's paused looper).
		((Gallery) courts.findViewById(R.id.courtGallery)).setSelection(1);
		Screens.idle();
		Screens.tap(courts.findViewById(R.id.selectBtn));
		// Selecting a court asks for confirmation, and the positive button applies it.
		Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

		assertEquals("Out of Bound", AppConfig.courtType);
		assertEquals(R.drawable._sidelinefull,
				shadowOf(MainActivity.courtFrame.getBackground()).getCreatedFromResId());
		// Robolectric does not hand a finished activity's result to its caller by itself, so the
		// lines below pass courts' result code and data to settings.
		assertTrue(courts.isFinishing());
		// The court screen's OK closes player settings too.
		shadowOf(settings).receiveResult(courts.getIntent(), shadowOf(courts).getResultCode(),
				shadowOf(courts).getResultIntent());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void anUnownedSportGetsThePreviewThatLeadsToTheShop() {
		PlayerSetting settings = settings(false);
		Screens.tap(settings.findViewById(R.id.changeCourt));
		// Without ownership, change court shows a dialog instead of ChangeCourtActivity, and its
		// positive button starts the shop.
		Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("sportname", 0));
	}
}
