/*
 * Handler for sign-up results; every message first dismisses the sign-up progress dialog.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SignUpMessageHandler extends Handler {

    final SignUpActivity activity;

    SignUpMessageHandler(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.signUpProgress.dismiss();
        // what 1 shows the bundle's REASON string as a long toast; what 2 opens a non-cancellable
        // role list handled by RoleChoiceListener; any other value only dismisses the dialog.
        switch (message.what) {
            default:
                break;

            case 1:
                Toast.makeText(activity, message.getData().getString("REASON"), Toast.LENGTH_LONG).show();
                return;

            case 2:
                (new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK))
                        .setTitle(activity.resources.getString(R.string.choose_role))
                        .setCancelable(false)
                        .setItems(activity.roleOptions, new RoleChoiceListener(this))
                        .show();
                return;
        }
    }
}
