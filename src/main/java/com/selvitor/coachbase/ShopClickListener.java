/*
 * Opens ShopActivity for a result with request code 3, the same code that ShopDialogClickListener
 * and SportSelectListener use, and keeps the intent in the panel's shared intent field.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ShopClickListener implements View.OnClickListener {

    final PlayOperationPanel host;

    ShopClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.intent = new Intent(host.context, ShopActivity.class);
        ((Activity) host.context).startActivityForResult(host.intent, 3);
    }
}
