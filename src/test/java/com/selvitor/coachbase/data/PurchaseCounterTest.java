/*
 * Installs a soccer package with versionCode 3 in Robolectric's shadow package manager.
 * getSportPackage(2) must find it and getSportPackage(3) must give null. A PurchaseCounter built
 * on that package's own context must count its versionCode.
 */
package com.selvitor.coachbase.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCounterTest {
	@Test
	public void aSportIsFoundByItsKeyAndCountsItsPackageVersion() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo soccer = new PackageInfo();
		soccer.packageName = "com.selvitor.coachbase.soccer";
		soccer.versionCode = 3;
		shadowOf(app.getPackageManager()).installPackage(soccer);

		assertEquals("com.selvitor.coachbase.soccer", new PurchaseCounter(app).getSportPackage(2).packageName);
		// No other sport package is installed, so key 3 finds nothing.
		assertNull(new PurchaseCounter(app).getSportPackage(3));
		// count is run on the sport package's context, not on the app's.
		Context sportContext = app.createPackageContext(soccer.packageName, Context.CONTEXT_IGNORE_SECURITY);
		assertEquals(3, new PurchaseCounter(sportContext).count());
	}
}
