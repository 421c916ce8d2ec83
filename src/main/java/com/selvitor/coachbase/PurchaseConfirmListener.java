/*
 * Purchase confirmation button: if the selected sport's key is already in ownedSkus it shows an
 * alert and leaves the dialog open; otherwise it starts the billing purchase flow and dismisses
 * the dialog.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;

import com.selvitor.coachbase.data.AppConfig;

// Listener for the purchase confirmation dialogue
final class PurchaseConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ShopActivity activity;

    PurchaseConfirmListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        if (activity.ownedSkus.contains(AppConfig.sportKeys[activity.selectedIndex])) {
            ShopActivity.showAlert(activity, "You have bought " +
                    AppConfig.sportKeys[activity.selectedIndex] + "!");
        } else {
            // A fresh random payload goes into currentSku before launching, so
            // PurchaseResultListener can match the returned purchase through isCurrentPurchase.
            activity.currentSku = ShopActivity.randomPayload();
            System.out.print(activity.currentSku);
            activity.billingHelper.launchPurchaseFlow(
                    activity,
                    AppConfig.sportKeys[activity.selectedIndex],
                    activity.purchaseListener,
                    activity.currentSku
            );
            dialog.dismiss();
        }
    }
}
