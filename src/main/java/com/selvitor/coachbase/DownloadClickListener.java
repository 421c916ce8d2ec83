/*
 * Dialog button listener that passes the selected sport's key, AppConfig.sportKeys[selectedIndex],
 * to purchaseProduct, the same call PurchaseResultListener makes after a successful purchase.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;

import com.selvitor.coachbase.data.AppConfig;

// Listener for the download sport dialogue
final class DownloadClickListener implements android.content.DialogInterface.OnClickListener {

    final ShopActivity activity;

    DownloadClickListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.purchaseProduct(AppConfig.sportKeys[activity.selectedIndex]);
    }
}
