/*
 * Wraps a store response code and reduces it to success or failure by comparing it with
 * InAppBillingService.RESULT_OK.
 */
package com.selvitor.coachbase.IAB;

import com.android.vending.billing.InAppBillingService;

/** The outcome of a billing operation: the store's response code. */
public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == InAppBillingService.RESULT_OK;
    }

    public boolean isFailure() {
        // The exact negation of isSuccess, so every code except RESULT_OK counts as a failure.
        return !isSuccess();
    }
}
