/*
 * BillingHelper.launchPurchaseFlow calls it exactly once per attempt, before that method returns.
 */
package com.selvitor.coachbase.IAB;

/** Called when a purchase flow has finished; purchase is null when nothing was bought. */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
