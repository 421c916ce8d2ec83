/*
 * Queries the package manager for sport packages and for the version code of its own context's
 * package. A missing package gives null or 0 instead of an exception.
 */
package com.selvitor.coachbase.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Finds the installed sport packages. Sport n comes in its own package
 * "com.selvitor.coachbase." + AppConfig.sportKeys[n - 1], downloaded as sportKeys[n - 1] + ".apk".
 */
public final class PurchaseCounter {
	private static final String SPORT_PACKAGE_PREFIX = "com.selvitor.coachbase.";

	private final Context context;

	public PurchaseCounter(Context context) {
		this.context = context;
	}

	/** The installed package of a sport (1-based), or null. */
	public PackageInfo getSportPackage(int sportNumber) {
		try {
			// Sport 1 looks up sportKeys[0]. A number outside 1 to sportKeys.length throws
			// ArrayIndexOutOfBoundsException, which is not caught here.
			return context.getPackageManager()
					.getPackageInfo(SPORT_PACKAGE_PREFIX + AppConfig.sportKeys[sportNumber - 1], 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The versionCode of the package this counter's context belongs to: built with a sport
	 * package's context, that package's version, which AppConfig.maxTeams is the minimum of.
	 */
	public int count() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// This is only reached if the context's own package cannot be found.
			return 0;
		}
	}
}
