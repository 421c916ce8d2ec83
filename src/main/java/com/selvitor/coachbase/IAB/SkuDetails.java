/*
 * Holds only a price string, as InAppBillingService.getPrice returned it for one SKU.
 */
package com.selvitor.coachbase.IAB;

/** An item for sale as the store lists it. */
public class SkuDetails {

    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
