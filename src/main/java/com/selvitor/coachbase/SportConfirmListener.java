/*
 * Confirm button in the shop: while a purchase is pending it defers to confirmPurchase; otherwise
 * it switches to the selected sport, saves its number and closes the shop.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.PurchaseCounter;

// Confirm button's onClick listener.
final class SportConfirmListener implements android.view.View.OnClickListener {

    final ShopActivity activity;

    SportConfirmListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero purchaseState routes to confirmPurchase instead of switching.
        if (activity.purchaseState != 0) {
            activity.confirmPurchase();
        } else {
            // Sport numbers are one-based: selectedIndex 2 means sport 3.
            int i = activity.selectedIndex + 1;
            if (i != AppConfig.sportNumber) {

                // Sport 1 needs no package: sportContext is cleared and isFirstRun reset.
                if (i == 1) {
                    MainActivity.sportContext = null;
                    AppConfig.isFirstRun = false;

                } else {
                    // Other sports need their package; with none found it returns without closing,
                    // alerting only if the product key is already owned.
                    activity.packageInfo =
                            (new PurchaseCounter(activity)).getSportPackage(i);
                    if (activity.packageInfo == null) {
                        if (activity.ownedSkus.contains(
                                AppConfig.sportKeys[activity.selectedIndex])) {
                            ShopActivity.showAlert(activity, "You need to download " +
                                    AppConfig.sportKeys[activity.selectedIndex] + "!");
                        }
                        return;
                    }

                    // If the package cannot be found the error is printed and the choice is still
                    // saved below.
                    try {
                        MainActivity.sportContext = activity.createPackageContext(
                                activity.packageInfo.packageName,
                                Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                    }
                }

                // commit writes synchronously, so the new sport number is stored before the
                // activity returns RESULT_OK.
                SharedPreferences.Editor editor =
                        activity.getSharedPreferences(
                                "Config",
                                Context.MODE_PRIVATE).edit();
                editor.putInt("sportname", i);
                editor.commit();
                Intent data = new Intent();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();

            } else {
                // Choosing the current sport closes with result code 1, as Cancel does, without
                // touching preferences.
                if (i == 1) {
                    MainActivity.sportContext = null;
                    AppConfig.isFirstRun = false;
                }
                Intent data = new Intent();
                activity.setResult(1, data);
                activity.finish();
            }
        }
    }
}
