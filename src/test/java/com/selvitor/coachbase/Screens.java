/*
 * Helpers that drive the app's screens under Robolectric the way a user would. startMain and next
 * build activities; tap and drag send input. Each of them runs the main looper afterwards, so
 * anything the app posted has already run when control returns. waitFor is for work that finishes
 * on another thread. It keeps advancing the main looper's clock until a condition holds or ten
 * seconds of real time have passed.
 */
package com.selvitor.coachbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the app's screens started as the app starts them, taps and drags. */
final class Screens {
	private Screens() {
	}

	/** The main screen as the splash opens it, on a later start (the first start's tutorial is over). */
	static MainActivity startMain() {
		// Writing 0 makes the app treat this as a later start. TutorialTest shows that a fresh
		// first start leaves this key at 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE).edit()
				.putInt("firstinstall", 0).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs whatever the main screen posted while it was being set up, so callers see it fully
		// shown.
		idle();
		return main;
	}

	/** The screen that the given one started last, built and shown. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Skips started intents until it reaches one whose component class is the requested type.
		// Other screens started in between are thrown away, and so are the intents taken here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
			intent = shadowOf(from).getNextStartedActivity();
		}
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return screen;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for work that background threads post. */
	static void waitFor(java.util.function.BooleanSupplier condition) {
		// The limit is in wall-clock time, while each round moves the looper's own clock forward
		// by 50 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	static void tap(View view) {
		view.performClick();
		idle();
	}

	/** A finger down at the first point, moved through the others and lifted at the last. */
	static void drag(View view, float... xy) {
		// Every event in one drag shares this down time, so the view reads them as a single
		// gesture.
		long t = SystemClock.uptimeMillis();
		// xy holds x,y pairs. With a single pair, the down and the up land on the same point.
		send(view, MotionEvent.ACTION_DOWN, t, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			send(view, MotionEvent.ACTION_MOVE, t, xy[i], xy[i + 1]);
		}
		send(view, MotionEvent.ACTION_UP, t, xy[xy.length - 2], xy[xy.length - 1]);
		idle();
	}

	private static void send(View view, int action, long downTime, float x, float y) {
		// The 0 is the meta state, so no modifier keys are held.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The view is done with the event by now, so it goes back to the pool.
		event.recycle();
	}
}
