/*
 * Opens the PlayerSetting activity for a result with request code 5 and keeps the intent in the
 * panel's shared intent field; host.context must be an Activity for the cast.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PlayerSettingClickListener implements View.OnClickListener {

    final PlayOperationPanel host;

    PlayerSettingClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.intent = new Intent();
        host.intent.setClass(host.context, PlayerSetting.class);
        ((Activity) host.context).startActivityForResult(host.intent, 5);
    }
}
