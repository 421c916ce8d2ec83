/*
 * Asks the package manager for the app's launch intent and checks that it names SplashScreen,
 * testing the launcher entry without starting any activity.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void launcherIsTheSplashScreen() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selvitor.coachbase");
        assertEquals("com.selvitor.coachbase.SplashScreen", start.getComponent().getClassName());
    }
}
