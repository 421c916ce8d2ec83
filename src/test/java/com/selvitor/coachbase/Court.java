/*
 * Turns court coordinates into finger gestures for the tests. Every gesture goes to Screens.drag
 * on MainActivity.courtFrame, which passes it on to whatever lies under the finger. move and
 * doubleTap aim at a PlayerView's centre, which is its top-left corner plus half its icon size.
 */
package com.selvitor.coachbase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewConfiguration;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.PlayerView;

import java.time.Duration;

/** Touches on the main screen's court, as a finger gives them: the court frame hands them on. */
final class Court {
	private Court() {
	}

	/** A finger down, moved and lifted on the court (court coordinates). */
	static void drag(float... xy) {
		Screens.drag(MainActivity.courtFrame, xy);
	}

	/** Half the icon: players are AppConfig.playerSize wide, the ball and markers ballSize. */
	static float half(PlayerView view) {
		return (view.getMode() == 0 ? AppConfig.playerSize : AppConfig.ballSize) / 2;
	}

	/** Drags the view by its centre, by (dx, dy). */
	static void move(PlayerView view, float dx, float dy) {
		float x = view.getX() + half(view);
		float y = view.getY() + half(view);
		// The midpoint between down and up makes the finger move. For example, a view at (100,
		// 200) with half 20, moved by (60, 0), gets the points (120, 220), (150, 220) and (180,
		// 220).
		drag(x, y, x + dx / 2, y + dy / 2, x + dx, y + dy);
	}

	/** Two taps on the view, then the double-tap timeout. */
	static void doubleTap(PlayerView view) {
		float x = view.getX() + half(view);
		float y = view.getY() + half(view);
		drag(x, y);
		drag(x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
	}
}
