/*
 * Role dialog handler: item 0 stores role false and any other item true on the current Parse user,
 * saved in the background. Item 1 then opens the create-team dialog; otherwise the sign-up
 * activity finishes with result code 1.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

import com.parse.ParseUser;

// Stores the chosen role and continues the sign-up flow
final class RoleChoiceListener implements android.content.DialogInterface.OnClickListener {

    final SignUpMessageHandler handler;

    RoleChoiceListener(SignUpMessageHandler messageHandler) {
        handler = messageHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean isCoach = which != 0;
        ParseUser.getCurrentUser().put("role", Boolean.valueOf(isCoach));
        ParseUser.getCurrentUser().saveInBackground();
        if (which == 1) {
            // The dialog is prepared by showCreateTeamDialog before its builder is shown.
            handler.activity.showCreateTeamDialog();
            handler.activity.createTeamDialogBuilder.show();
        } else {
            Intent data = new Intent();
            handler.activity.setResult(1, data);
            handler.activity.finish();
        }
    }
}
