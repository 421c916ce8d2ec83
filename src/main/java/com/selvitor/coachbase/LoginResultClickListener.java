/*
 * Dialog button handler that opens LoginActivity for a result with request code 2. The intent is
 * kept in the panel's shared intent field, and host.context must be an Activity.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class LoginResultClickListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;
    
    LoginResultClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.intent = new Intent();
        host.intent.setClass(host.context, LoginActivity.class);
        ((Activity) host.context).startActivityForResult(host.intent, 2);
    }
}
