/*
 * Wraps InAppBillingService behind listener callbacks. startSetup reports a result, queryInventory
 * builds an Inventory from the owned SKUs and the price of each sport key, and launchPurchaseFlow
 * buys one SKU and reports either a Purchase or null. debugLogging is off until enableDebugLogging
 * is called, and it gates every log line through logDebug.
 */
package com.selvitor.coachbase.IAB;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;
import com.selvitor.coachbase.data.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service: sets it up, lists the items owned with the prices
 * of all sports, and runs a purchase. Each listener is called before the method returns.
 */
public class BillingHelper {

    private static final String TAG = "BillingHelper";

    private boolean debugLogging;

    /** base64PublicKey is the app's key for the store's signatures. */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging() {
        debugLogging = true;
    }

    public void startSetup(SetupFinishedListener listener) {
        logDebug("Billing service connected.");
        // Always reports RESULT_OK; no other result is produced on this path.
        listener.onSetupFinished(new IabResult(InAppBillingService.RESULT_OK));
    }

    /** Lists the items owned, and the details of every sport in AppConfig.sportKeys order. */
    public void queryInventory(InventoryListener listener) {
        List<Purchase> purchases = new ArrayList<Purchase>();
        for (String sku : InAppBillingService.getPurchases()) {
            // Items found by a query get no real payload; only launchPurchaseFlow attaches the one
            // passed by its caller.
            purchases.add(new Purchase(sku, ""));
        }
        List<SkuDetails> skuDetails = new ArrayList<SkuDetails>();
        for (String sku : AppConfig.sportKeys) {
            // One SkuDetails per entry of AppConfig.sportKeys, in that order. The price list
            // therefore lines up with sportKeys by index, not with the purchases list: the third
            // price belongs to the third sport key whether or not it is owned.
            skuDetails.add(new SkuDetails(InAppBillingService.getPrice(sku)));
        }
        logDebug("Owned items: " + purchases.size());
        // The listener runs on the calling thread before queryInventory returns.
        listener.onInventoryQueried(new IabResult(InAppBillingService.RESULT_OK),
                new Inventory(purchases, skuDetails));
    }

    /** Buys sku; a paid purchase carries the developer payload. An unpaid one gives no purchase. */
    public void launchPurchaseFlow(Activity activity, String sku, PurchaseFinishedListener listener,
            String developerPayload) {
        int response = InAppBillingService.buy(sku);
        logDebug("Purchase of " + sku + " ended with response " + response);
        // Any code other than RESULT_OK ends the flow with a failing result and a null purchase.
        // The return keeps the success callback from also firing, so the listener is called
        // exactly once.
        if (response != InAppBillingService.RESULT_OK) {
            listener.onPurchaseFinished(new IabResult(response), null);
            return;
        }
        // The purchase carries the payload passed in, so a caller can match it later through
        // getDeveloperPayload.
        listener.onPurchaseFinished(new IabResult(response), new Purchase(sku, developerPayload));
    }

    /** The store answers a purchase at once, so no flow waits on an activity result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        logDebug("Disposing.");
    }

    private void logDebug(String message) {
        // Checked on every call, so enabling logging takes effect from the next message on.
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
