/*
 * Stand-in for the store's in-app billing service on the device (the app store's
 * IInAppBillingService), which no build here can reach. It takes no payment: every item is
 * unpaid, so no purchase is owned and a purchase flow ends with the user leaving without paying.
 * Only a test's own call to setPaid marks an item paid; nothing in the app calls it.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InAppBillingService {

    /** Response code: the request succeeded. */
    public static final int RESULT_OK = 0;
    /** Response code: the user left the purchase without paying. */
    public static final int RESULT_USER_CANCELED = 1;

    private static final Set<String> paidSkus = new LinkedHashSet<String>();

    private InAppBillingService() {
    }

    /** Test hook: marks the item paid, or unpaid again. */
    public static synchronized void setPaid(String sku, boolean paid) {
        if (paid) {
            paidSkus.add(sku);
        } else {
            paidSkus.remove(sku);
        }
    }

    /** The items paid for, which the user owns. */
    public static synchronized List<String> getPurchases() {
        return new ArrayList<String>(paidSkus);
    }

    /** The price the store lists for the item. */
    public static String getPrice(String sku) {
        // Every item gets this fixed price, whatever its sku; Google Play's billing service
        // reports each item's own listed price.
        return "$1.00";
    }

    /** Runs the store's purchase of the item: RESULT_OK once it is paid, else RESULT_USER_CANCELED. */
    public static synchronized int buy(String sku) {
        return paidSkus.contains(sku) ? RESULT_OK : RESULT_USER_CANCELED;
    }
}
