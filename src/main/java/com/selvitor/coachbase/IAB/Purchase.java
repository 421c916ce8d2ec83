/*
 * Immutable pair of SKU and developer payload. BillingHelper fills the payload from the purchase
 * call, but leaves it blank for items found by a query.
 */
package com.selvitor.coachbase.IAB;

/** An item bought, with the developer payload sent when it was bought. */
public class Purchase {

    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
