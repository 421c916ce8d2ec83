/*
 * Robolectric tests for downloading sport packages. Package files are served from a temporary
 * folder, and sport packages are installed into the shadow package manager. installOwned installs
 * a sport at a given versionCode and marks it owned. offeredAfter waits until the given number of
 * download dialogs have appeared and the last one has closed. It then gathers the APK view intents
 * the screen started. The tests cover the startup check, a failed fetch, and the download a court
 * change triggers.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ProgressBar;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.SoftDownloader;

import downloads.DownloadServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sport packages: the update check at start, the download and its failure, the court change's download. */
@RunWith(RobolectricTestRunner.class)
public class SportPackageTest {
	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	private DownloadServer server;

	@Before
	public void startServer() throws Exception {
		server = new DownloadServer(served.getRoot(), 0);
		System.setProperty(SoftDownloader.SERVER_PROPERTY, server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Serves "<key>.apk" and returns its bytes. */
	static byte[] serve(TemporaryFolder folder, String key, int size) throws Exception {
		// Every byte is zero except the last, which holds the key's length, so "soccer" (6) and
		// "volleyball" (10) give different files. size must be at least 1.
		byte[] apk = new byte[size];
		apk[size - 1] = (byte) key.length();
		Files.write(new File(folder.getRoot(), key + ".apk").toPath(), apk);
		return apk;
	}

	/** Installs a sport package, built on this app's resources, and marks the sport owned. */
	static void installOwned(String key, int versionCode) {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		// The sport's package name is this app's name plus the key.
		info.packageName = "com.selvitor.coachbase." + key;
		info.versionCode = versionCode;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		// Points at the app's own APK, so the sport package's resources resolve against the same
		// files.
		info.applicationInfo.sourceDir = app.getApplicationInfo().sourceDir;
		info.applicationInfo.publicSourceDir = app.getApplicationInfo().sourceDir;
		shadowOf(app.getPackageManager()).installPackage(info);
		// Marks basketball as not owned and the given sport as owned (0).
		app.getSharedPreferences("PurchaseState", 0).edit().putInt("basketball", -1).putInt(key, 0).commit();
	}

	/** The download dialogs shown so far. */
	static List<Dialog> downloads() {
		List<Dialog> shown = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// A download dialog is recognized by its progress bar. Other dialogs are ignored.
			if (dialog.findViewById(R.id.download_progress) != null) {
				shown.add(dialog);
			}
		}
		return shown;
	}

	/** Waits for the count-th download to end; returns the files offered to the package installer. */
	static List<File> offeredAfter(Activity from, int count) {
		// The count-th dialog must exist and be closed. Waiting only for the dialog count would
		// return while a download is still running.
		Screens.waitFor(() -> downloads().size() == count && !downloads().get(count - 1).isShowing());
		Screens.idle();
		List<File> offered = new ArrayList<File>();
		// Empties the screen's queue of started intents. Only view intents count as offers, and
		// each must carry the APK MIME type.
		for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null;) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				assertEquals("application/vnd.android.package-archive", intent.getType());
				// Each file is put at the front, so the list is the reverse of the order
				// getNextStartedActivity returns them.
				offered.add(0, new File(intent.getData().getPath()));
			}
		}
		return offered;
	}

	@Test
	public void theStartDownloadsEachOutdatedSportPackageAndOffersItToTheInstaller() throws Exception {
		// The larger soccer file spreads the download over more than a few reads, and the progress
		// bar must still reach 100.
		byte[] soccer = serve(served, "soccer", 20000);
		byte[] volleyball = serve(served, "volleyball", 300);
		installOwned("soccer", 1); // a package's first versionCode
		installOwned("volleyball", 1);
		// At this versionCode handball is not downloaded. Nothing is served for it, and only two
		// downloads are expected.
		installOwned("handball", AppConfig.maxTeams);

		MainActivity main = Screens.startMain();

		List<File> offered = offeredAfter(main, 2);
		assertEquals(2, downloads().size());
		assertEquals("soccer.apk", offered.get(0).getName());
		assertArrayEquals(soccer, Files.readAllBytes(offered.get(0).toPath()));
		assertEquals("volleyball.apk", offered.get(1).getName());
		assertArrayEquals(volleyball, Files.readAllBytes(offered.get(1).toPath()));
		for (Dialog dialog : downloads()) {
			assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.download_progress)).getProgress());
		}
	}

	@Test
	public void aFailedFetchSavesAndOffersNothing() {
		// Nothing is served for soccer, so its fetch fails.
		installOwned("soccer", 1);

		MainActivity main = Screens.startMain();

		assertTrue(offeredAfter(main, 1).isEmpty());
		assertEquals("Download of soccer.apk failed", ShadowToast.getTextOfLatestToast());
		// A failed download leaves no partial file in the app's external files folder.
		assertFalse(new File(main.getExternalFilesDir(null), "soccer.apk").exists());
	}

	@Test
	public void changingTheCourtOfAnOutdatedSportDownloadsItsPackage() throws Exception {
		serve(served, "soccer", 500);
		installOwned("soccer", 1);
		// "sportname" 2 is soccer, so the main screen opens on the outdated sport.
		RuntimeEnvironment.getApplication().getSharedPreferences("Config", 0).edit().putInt("sportname", 2).commit();
		MainActivity main = Screens.startMain();
		// Waits out the startup download and takes its offer, so only the settings screen's offer
		// is counted below.
		offeredAfter(main, 1);
		Screens.tap(main.findViewById(R.id.playersetting));
		PlayerSetting settings = Screens.next(main, PlayerSetting.class);

		Screens.tap(settings.findViewById(R.id.changeCourt));

		// The court change starts the second download dialog in total. Its single offer comes from
		// the settings screen.
		List<File> offered = offeredAfter(settings, 2);
		assertEquals(1, offered.size());
		assertEquals("soccer.apk", offered.get(0).getName());
	}
}
