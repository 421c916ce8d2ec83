/*
 * Billing inventory callback for the shop: on success it copies owned product keys into
 * activity.ownedSkus and prices into activity.prices, then builds the shop and hides the loading
 * indicator.
 */
package com.selvitor.coachbase;

import android.util.Log;

import com.selvitor.coachbase.IAB.IabResult;
import com.selvitor.coachbase.IAB.Inventory;
import com.selvitor.coachbase.IAB.InventoryListener;
import com.selvitor.coachbase.IAB.Purchase;
import com.selvitor.coachbase.IAB.SkuDetails;

import java.util.List;

// Listener for query inventory
final class InventoryQueryListener implements InventoryListener {

    final ShopActivity activity;

    InventoryQueryListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onInventoryQueried(IabResult result, Inventory inventory) {
        Log.d("ShopActivity", "Query inventory finished.");
        // On failure nothing is filled, setupShop is not called and the loading indicator stays
        // on.
        if (result.isFailure())
            return;

        Log.d("ShopActivity", "Query inventory was successful.");

        // Both lists are filled before setupShop runs; prices are appended in the order
        // getSkuDetails returns them, and earlier entries are not cleared.
        List<Purchase> ownedItems = inventory.getPurchases();
        List<SkuDetails> skuInfos = inventory.getSkuDetails();
        for (int i = 0; i < ownedItems.size(); i++) {
            Purchase purchase = ownedItems.get(i);
            activity.ownedSkus.add(purchase.getSku());
        }
        for (int i = 0; i < skuInfos.size(); i++) {
            SkuDetails skuDetails = skuInfos.get(i);
            activity.prices.add(skuDetails.getPrice());
        }
        activity.setupShop();
        activity.showLoading(false);

        Log.d("ShopActivity", "Initial inventory query finished; enabling main UI.");
    }
}
