/*
 * Dialog button handler that signs the current Parse user out through ParseUser.logOut() and makes
 * no other change to the panel.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;

final class LogoutClickListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;

    LogoutClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.parse.ParseUser.logOut();
    }
}
