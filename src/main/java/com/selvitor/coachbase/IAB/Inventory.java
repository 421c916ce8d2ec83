/*
 * Pairs the owned purchases with the listed item details. Both lists are kept as passed in and
 * returned as-is, so later changes made through either reference show through.
 */
package com.selvitor.coachbase.IAB;

import java.util.List;

/** The items owned and the details of the items for sale. */
public class Inventory {

    private final List<Purchase> purchases;
    private final List<SkuDetails> skuDetails;

    public Inventory(List<Purchase> purchases, List<SkuDetails> skuDetails) {
        // The two lists are independent; the details are ordered by sport key, not by purchase.
        this.purchases = purchases;
        this.skuDetails = skuDetails;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }
}
