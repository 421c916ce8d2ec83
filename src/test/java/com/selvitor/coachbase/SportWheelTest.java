/*
 * A Robolectric test of choosing a sport on the menu's sport wheel. pick opens the wheel popup and
 * drags it by whole rows. The test then reads the popup's OK label and taps OK or Cancel. Soccer
 * is set up as owned, with a package installed. Volleyball is unowned, and sport 1 is still in
 * trial. An owned sport is opened and saved as the current sport; any other choice starts the
 * shop.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: choosing the sport on the menu's sport wheel. */
@RunWith(RobolectricTestRunner.class)
public class SportWheelTest {

	private MainActivity main;
	private PopupWindow popup;
	private WheelView wheel;
	private Button ok;

	/** Opens the wheel and turns it by the given number of items (5 rows are shown). */
	private void pick(int items) {
		Screens.tap(main.findViewById(R.id.sport_linearlayout));
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		wheel = (WheelView) popup.getContentView().findViewById(R.id.numberList);
		ok = (Button) popup.getContentView().findViewById(R.id.ok_btn);
		// The wheel shows 5 rows, so one item's height is a fifth of the measured height.
		int row = wheel.getMeasuredHeight() / 5;
		// The drag starts on the fourth row and moves up by items rows, e.g. items 1 turns the
		// wheel forward by one. With 0, it is a touch that does not move.
		Screens.drag(wheel, 10, 4 * row, 10, 4 * row - items * row);
	}

	/**
	 * Takes the most recent started intent and requires it to be for the shop.
	 */
	private Intent shop() {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void anOwnedSportIsOpenedAndAnUnownedOneGoesToTheShop() {
		main = Screens.startMain();
		// Soccer bought: its add-on package installed, built with the app's resource ids.
		main.getSharedPreferences("PurchaseState", 0).edit().putInt("soccer", 0).commit();
		PackageInfo soccer = new PackageInfo();
		soccer.packageName = "com.selvitor.coachbase.soccer";
		soccer.applicationInfo = new ApplicationInfo();
		soccer.applicationInfo.packageName = soccer.packageName;
		soccer.applicationInfo.sourceDir = soccer.applicationInfo.publicSourceDir = main.getApplicationInfo().sourceDir;
		shadowOf(main.getPackageManager()).installPackage(soccer);
		Screens.tap(main.findViewById(R.id.menu_btn));

		// Volleyball: no package, so the shop opens for it; the label follows the wheel.
		pick(1);
		// One row from the start lands on soccer, item 1, which is owned, so OK reads "Open".
		assertEquals("Open", ok.getText().toString());
		// One more row lands on item 2, volleyball. It has no package, so the label turns to
		// "Buy".
		Screens.drag(wheel, 10, 100, 10, 100 - wheel.getMeasuredHeight() / 5);
		assertEquals(2, wheel.getCurrentItem());
		assertEquals("Buy", ok.getText().toString());
		Screens.tap(ok);
		// The shop receives the wheel item plus one as "sportname": item 2 gives 3.
		assertEquals(3, shop().getIntExtra("sportname", 0));
		assertFalse(popup.isShowing());

		// Sport 1 in trial: the shop.
		pick(0);
		Screens.tap(ok);
		shop();

		// Cancel keeps the sport.
		pick(1);
		Screens.tap(popup.getContentView().findViewById(R.id.cancel_btn));
		assertFalse(popup.isShowing());
		// Cancel closes the popup and leaves the current sport at 1.
		assertEquals(1, AppConfig.sportNumber);

		// Item 1 again, this time confirmed. Soccer is owned, so it becomes sport 2, is stored in
		// preferences, gets a sport context and sets the title.
		pick(1);
		Screens.tap(ok);
		assertEquals(2, main.getSharedPreferences("Config", 0).getInt("sportname", 0));
		assertEquals(2, AppConfig.sportNumber);
		assertNotNull(MainActivity.sportContext);
		assertEquals("Soccer", ((TextView) main.findViewById(R.id.sport_title)).getText().toString());
	}
}
