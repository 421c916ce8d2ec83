/*
 * Each screen gets up to 5 s to start another activity; the walk stops at the first screen that
 * starts none, or starts one with no component.
 */
package com.selvitor.coachbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.parse.Parse;
import com.parse.server.ParseServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: the cloud server stand-in on a loopback port, the
 * manifest's LAUNCHER activity, then each screen that opens from it, writing a PNG of each under
 * target/screens/. Run it with: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		ParseServer server = new ParseServer();
		server.start(0);
		// The property is set before the first activity is built, so that activity's cloud calls
		// go to this server.
		System.setProperty(Parse.SERVER_PROPERTY, server.url());
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity screen = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			int shot = 1;
			Intent next = null;
			while (true) {
				// Each wait step idles the main looper for 100 ms and also sleeps 100 ms of real
				// time, so both posted UI work and background threads get to run.
				long end = System.currentTimeMillis() + 5000;
				while ((next = shadowOf(screen).getNextStartedActivity()) == null
						&& System.currentTimeMillis() < end) {
					shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
					Thread.sleep(100);
				}
				// The screen is written whether or not it started another, so the last screen is
				// saved too.
				write(screen, shot++);
				// An intent with no component names no activity class to build, so the walk ends
				// there.
				if (next == null || next.getComponent() == null) {
					break;
				}
				screen = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			}
		} finally {
			server.stop();
		}
	}

	static void write(Activity screen, int number) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		// Bitmap.createBitmap rejects a zero width or height, which a decor view that was never
		// laid out would report.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The number prefix keeps the files in the order the screens were reached.
		File png = new File(dir, number + "-" + screen.getClass().getSimpleName() + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png);
	}
}
