/*
 * Click listener that closes the shop with result code 1 and an empty intent, the same code the
 * confirm button returns when the chosen sport is unchanged.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

// Closes the shop without changing the sport
final class CancelClickListener implements android.view.View.OnClickListener {

    final ShopActivity activity;

    CancelClickListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent data = new Intent();
        activity.setResult(1, data);
        activity.finish();
    }
}
