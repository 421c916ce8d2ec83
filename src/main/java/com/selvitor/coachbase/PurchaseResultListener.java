/*
 * Billing callback that passes a finished purchase's product key to purchaseProduct only when it
 * succeeded and isCurrentPurchase accepts it; failures and other purchases are ignored silently.
 */
package com.selvitor.coachbase;

import android.util.Log;

import com.selvitor.coachbase.IAB.IabResult;
import com.selvitor.coachbase.IAB.Purchase;
import com.selvitor.coachbase.IAB.PurchaseFinishedListener;

// Callback for when a purchase is finished
final class PurchaseResultListener implements PurchaseFinishedListener {

    final ShopActivity activity;

    PurchaseResultListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            return;
        }

        if (activity.isCurrentPurchase(purchase)) {
            Log.d("ShopActivity", "Purchase successful.");
            activity.purchaseProduct(purchase.getSku());
            return;
        }
    }
}
