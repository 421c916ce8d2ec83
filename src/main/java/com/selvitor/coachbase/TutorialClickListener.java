/*
 * Opens TutorialsActivity for a result with request code 4 when the "isSupportedTutorial" flag in
 * "Config" allows it. Otherwise it shows a non-cancelable info alert with the device_unsupport
 * message and a single OK button that only closes it.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class TutorialClickListener implements View.OnClickListener {

    final PlayOperationPanel host;

    TutorialClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // A missing "isSupportedTutorial" key counts as supported.
        SharedPreferences sharedPreferences = host.context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        boolean isSupportedTutorial =  sharedPreferences.getBoolean("isSupportedTutorial", true);
        // host.context is cast to Activity for the result call, so the panel must be built on an
        // Activity.
        if(isSupportedTutorial) {
            host.intent = new Intent(host.context, TutorialsActivity.class);
            ((Activity) host.context).startActivityForResult(host.intent, 4);
        }
        else
            new AlertDialog.Builder(host.context, AlertDialog.THEME_HOLO_DARK).setCancelable(false).setTitle(host.resources.getString(R.string.tips)).setIcon(android.R.drawable.ic_dialog_info).setMessage(host.resources.getString(R.string.device_unsupport)).setPositiveButton(host.resources.getString(R.string.ok), null).show();
    }
}
