/*
 * On each touch event, looks up the number wheel's current item key in the "PurchaseState"
 * preferences. The OK button reads "Buy" when nothing is stored (the default -1) and "Open"
 * otherwise. Returning false lets the touch go on to the view.
 */
package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

final class PurchaseTouchListener implements View.OnTouchListener {

    final PlayOperationPanel host;

    PurchaseTouchListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int type = host.context.getSharedPreferences("PurchaseState", 0)
            .getInt(AppConfig.sportKeys[host.numberWheel.getCurrentItem()], -1);
        host.okButton.setText((type == -1) ? "Buy" : "Open");
        return false;
    }
}
