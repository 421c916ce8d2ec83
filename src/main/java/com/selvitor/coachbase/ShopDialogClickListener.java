/*
 * Dialog-button counterpart of ShopClickListener: it starts ShopActivity for a result with request
 * code 3 from the panel's context, which must be an Activity, and keeps the intent in host.intent.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ShopDialogClickListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;

    ShopDialogClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.intent = new Intent(host.context, ShopActivity.class);
        ((Activity) host.context).startActivityForResult(host.intent, 3);
    }
}
