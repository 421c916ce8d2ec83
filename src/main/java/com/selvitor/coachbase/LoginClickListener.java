/*
 * Dialog button handler that starts LoginActivity from the panel's context with an explicit
 * intent; it uses startActivity, so no result is delivered back.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginClickListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;

    LoginClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(host.context, LoginActivity.class);
        host.context.startActivity(intent);
    }
}
