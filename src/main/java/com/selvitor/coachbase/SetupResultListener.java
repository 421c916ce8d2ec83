/*
 * Billing setup callback: when setup succeeds it starts an inventory query with
 * activity.setupListener as the callback; on failure it only logs and no query is made.
 */
package com.selvitor.coachbase;

import android.util.Log;

import com.selvitor.coachbase.IAB.IabResult;
import com.selvitor.coachbase.IAB.SetupFinishedListener;

// Listener that is called when the billing setup has finished
final class SetupResultListener implements SetupFinishedListener {

    final ShopActivity activity;

    SetupResultListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onSetupFinished(IabResult result) {
        Log.d("ShopActivity", "Setup finished.");
        if (!result.isSuccess()) {
            return;
        }

        // IAB is fully set up. Now, let's get an inventory of stuff we own.

        Log.d("ShopActivity", "Setup successful. Querying inventory.");
        activity.billingHelper.queryInventory(activity.setupListener);
    }
}
