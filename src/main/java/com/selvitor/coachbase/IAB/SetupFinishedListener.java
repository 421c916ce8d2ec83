/*
 * BillingHelper.startSetup calls it once, with an OK result, before returning.
 */
package com.selvitor.coachbase.IAB;

/** Called when the billing setup has finished. */
public interface SetupFinishedListener {
    void onSetupFinished(IabResult result);
}
