/*
 * BillingHelper.queryInventory invokes it with a RESULT_OK result and the Inventory it built.
 */
package com.selvitor.coachbase.IAB;

/** Called when an inventory query has finished. */
public interface InventoryListener {
    void onInventoryQueried(IabResult result, Inventory inventory);
}
