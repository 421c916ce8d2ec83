/*
 * Confirms the sport chosen on the panel's number wheel, where sport number = wheel index + 1.
 * Sport 1 needs no extra package. Any other sport needs an installed package found by
 * PurchaseCounter, and without one the shop opens with that sport number. A switch stores the
 * number as "sportname" in "Config", updates MainActivity.sportContext and AppConfig.isFirstRun,
 * and calls host.resetSport(). The wheel popup is dismissed on every path.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.PurchaseCounter;

final class SportSelectListener implements View.OnClickListener {

    final PlayOperationPanel host;
    PackageInfo packageInfo;
    int purchaseState;

    SportSelectListener(PlayOperationPanel host) {
        this.host = host;
        purchaseState = 0;
    }

    @Override
    public final void onClick(View v) {
        host.sportIndex = host.numberWheel.getCurrentItem();
        int sportNumber = host.sportIndex + 1;
        // During first run, choosing sport 1 checks the stored purchase state even when sport 1 is
        // already current.
        if (sportNumber == 1 && AppConfig.isFirstRun) {
            SharedPreferences mSharedPreferences = host.context.getSharedPreferences("PurchaseState", 0);
            // A signed-in user defaults to 0 when nothing is stored, so only a signed-out user
            // with no stored state is sent to the shop.
            if(AppConfig.hasSignedIn)
                purchaseState = mSharedPreferences.getInt(AppConfig.sportKeys[0], 0);
            else
                purchaseState = mSharedPreferences.getInt(AppConfig.sportKeys[0], -1);
            if (purchaseState == -1) {
                host.intent = new Intent(host.context, ShopActivity.class);
                ((Activity) host.context).startActivityForResult(host.intent, 3);
            } else {
                MainActivity.sportContext = null;
                AppConfig.isFirstRun = false;
                SharedPreferences sharedPreferences = host.context.getSharedPreferences("Config", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("sportname", sportNumber);
                editor.commit();
                host.resetSport();
            }
            host.wheelPopup.dismiss();
        } else {
            // Choosing the sport that is already current only dismisses the popup.
            if (sportNumber != AppConfig.sportNumber) {
                if (sportNumber == 1) {
                    MainActivity.sportContext = null;
                    AppConfig.isFirstRun = false;
                } else {
                    // A null packageInfo means no package was found for this sport; the shop then
                    // opens with the sport number as the "sportname" extra and the method returns.
                    packageInfo = new PurchaseCounter(host.context).getSportPackage(sportNumber);
                    if(packageInfo == null) {
                        host.intent = new Intent(host.context, ShopActivity.class);
                        host.intent.putExtra("sportname", sportNumber);
                        ((Activity) host.context).startActivityForResult(host.intent, 3);
                        host.wheelPopup.dismiss();
                        return;
                    }
                    try {
                        // If the package cannot be found, the exception is printed, sportContext
                        // keeps its previous value, and the switch still goes ahead.
                        MainActivity.sportContext = host.context.createPackageContext(packageInfo.packageName,
                            2);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Signed-in users leave first-run mode for sports other than 1, while
                    // signed-out users get isFirstRun true.
                    AppConfig.isFirstRun = !AppConfig.hasSignedIn;
                }
                SharedPreferences sharedPreferences = host.context.getSharedPreferences("Config", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("sportname", sportNumber);
                editor.commit();
                host.resetSport();
            }
            host.wheelPopup.dismiss();
        }

    }
}
