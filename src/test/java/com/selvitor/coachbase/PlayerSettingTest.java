/*
 * Opens the player settings activity from the main screen's menu and works its controls. It checks
 * the effect on the static player manager's views and on AppConfig. Popups such as the count wheel
 * and the colour grid are found as the application's latest popup window, and the roster edit as
 * the latest alert dialog.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.PlayerView;
import com.selvitor.coachbase.wheelview.WheelView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15: player settings, opened from the menu's player settings button. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingTest {

	private static PlayerSetting open() {
		MainActivity main = Screens.startMain();
		Screens.tap(main.findViewById(R.id.menu_btn));
		Screens.tap(main.findViewById(R.id.playersetting));
		// Screens.next returns the PlayerSetting activity that the menu tap started.
		return Screens.next(main, PlayerSetting.class);
	}

	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static int onCourt(List<PlayerView> team) {
		// A player counts as on court when it is draggable and not parked at a negative x; players
		// sent off are moved to x = -500.
		int n = 0;
		for (PlayerView player : team) {
			n += player.isDraggable() && player.getX() >= 0 ? 1 : 0;
		}
		return n;
	}

	@Test
	public void countsColoursAndRosterChangeThePlayersOnTheCourt() {
		PlayerSetting settings = open();
		List<PlayerView> home = MainActivity.playerManager.getPrimaryNodes();
		assertEquals(5, onCourt(home));

		// Home count 5 -> 3 on the wheel (5 rows are shown): two players leave the court.
		Screens.tap(settings.findViewById(R.id.homeAmount));
		View wheelPopup = popup();
		WheelView wheel = (WheelView) wheelPopup.findViewById(R.id.numberList);
		// Five rows show, so a row is a fifth of the wheel's measured height, and the drag runs
		// two rows down.
		int row = wheel.getMeasuredHeight() / 5;
		Screens.drag(wheel, 10, row, 10, 2 * row, 10, 3 * row);
		Screens.tap(wheelPopup.findViewById(R.id.ok_btn));
		assertEquals(3, onCourt(home));
		// The fifth home player, one of the two sent off, is parked at x = -500.
		assertEquals(-500f, home.get(4).getX(), 0f);
		assertEquals("Home:3", ((Button) settings.findViewById(R.id.homeAmount)).getText().toString());

		// Away colour green: the away players' avatars change.
		Screens.tap(settings.findViewById(R.id.aColorbtn));
		GridView grid = (GridView) popup().findViewById(R.id.colorGrid);
		// Grid position 6 is the green swatch, as the resource id of the avatar background
		// confirms.
		grid.performItemClick(null, 6, 6);
		assertEquals(R.drawable.green, shadowOf(MainActivity.playerManager.getSecondaryNodes().get(0)
				.getAvatar().getBackground()).getCreatedFromResId());

		// The second roster row's edit button: number and name of home player 2.
		ListView active = (ListView) settings.findViewById(R.id.activelist);
		Screens.tap(active.getChildAt(1).findViewById(R.id.editbtn));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editnumber)).setText("23");
		((EditText) dialog.findViewById(R.id.editname)).setText("Ann ");
		Screens.tap(dialog.findViewById(R.id.doneButton));
		assertEquals("23", home.get(1).getNumber());
		// The name is stored trimmed, so the trailing space typed into the field is gone.
		assertEquals("Ann", home.get(1).getName());

		// A double click on the first row takes that player off the court.
		View first = active.getChildAt(0);
		// Two item clicks in a row on the same row count as a double click.
		active.performItemClick(first, 0, 0);
		active.performItemClick(first, 0, 0);
		// The first player is no longer draggable, so the court count drops from 3 to 2.
		assertFalse(home.get(0).isDraggable());
		assertEquals(2, onCourt(home));
	}

	@Test
	public void switchesSpeedAndBack() {
		PlayerSetting settings = open();
		PlayerView player = MainActivity.playerManager.getPrimaryNodes().get(0);
		View name = player.getChildAt(1);
		assertEquals(View.VISIBLE, name.getVisibility());

		Screens.tap(settings.findViewById(R.id.name_switchImage));
		assertFalse(AppConfig.showPlayerNames);
		assertEquals(View.INVISIBLE, name.getVisibility());

		Screens.tap(settings.findViewById(R.id.attach_switchImage));
		assertTrue(AppConfig.attachBall);

		SeekBar speed = (SeekBar) settings.findViewById(R.id.animationSpeed);
		// Dragging the thumb to the bar's middle must leave the step duration other than 1000 ms.
		// The duration then equals 5000 divided by the progress, so a progress of 10 would give
		// 500 ms.
		Screens.drag(speed, 10, 10, speed.getWidth() / 2f, 10);
		assertNotEquals(1000, AppConfig.stepDurationMillis);
		assertEquals(5000 / speed.getProgress(), AppConfig.stepDurationMillis);

		Screens.tap(settings.findViewById(R.id.backup));
		assertTrue(settings.isFinishing());
		// The backup button finishes the activity with result code 1.
		assertEquals(1, shadowOf(settings).getResultCode());
	}
}
