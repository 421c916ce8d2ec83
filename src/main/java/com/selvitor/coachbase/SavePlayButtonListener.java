/*
 * Save button in the save-play popup. Every click first updates two "Config" counters, a one-time
 * "isfirstsave" flag and a "times" count capped at 11, and only then checks the trimmed name
 * against FileStore. A valid, unused name is saved from MainActivity's snapshots and the play list
 * is rebuilt. After that, a first save shows MainActivity's overlay on page 15, and no network
 * just closes the popup. A logged-out user whose stored count is five or less is offered the login
 * dialog.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.amazonaws.util.json.JSONException;
import com.apptentive.android.sdk.Apptentive;
import com.selvitor.coachbase.adapter.PlaySyncUtils;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.selvitor.coachbase.data.NetworkChecker;

final class SavePlayButtonListener implements View.OnClickListener {

    final PlayOperationPanel host;
    private final EditText nameField;
    private final PopupWindow popup;
    /**
     * Set when the stored flag is still 1 and never reset, so it stays true for later clicks on
     * this same listener.
     */
    boolean firstSave;
    PlaySyncUtils store;
    int times;

    SavePlayButtonListener(PlayOperationPanel host, EditText nameField, PopupWindow popup) {
        this.host = host;
        this.nameField = nameField;
        this.popup = popup;
        firstSave = false;
        store = null;
        times = 0;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences sharedPreferences = host.context.getSharedPreferences("Config", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The default of 1 treats a missing key as a first save. Writing 0 means this branch runs
        // only until the key exists.
        if (sharedPreferences.getInt("isfirstsave", 1) == 1) {
            editor.putInt("isfirstsave", 0);
            editor.commit();
            firstSave = true;
        }
        // times keeps the value read before the increment, so on the very first save the login
        // check below sees 0.
        times = sharedPreferences.getInt("times", 0);
        // the save counter stops growing at 11
        if (times < 11) {
            editor.putInt("times", times + 1);
            editor.commit();
        }
        String name = nameField.getText().toString().trim();
        // An empty name closes the popup without saving, but the counters above were already
        // updated and a significant event is still logged.
        if (name.length() == 0) {
            popup.dismiss();
            Apptentive.logSignificantEvent(host.context);
        } else {
            // A play id of -1 is passed here, unlike the rename path, which passes the edited
            // play's index.
            if (new FileStore(host.context).hasEntry(-1, name)) {
                Toast.makeText(host.context,
                    host.resources.getString(R.string.name_already_exist),
                    1).show();
                popup.dismiss();
                Apptentive.logSignificantEvent(host.context);
            } else if (new FileStore(host.context).isInvalidName(name)) {
                // An invalid name leaves the popup open so that the user can edit the name and try
                // again.
                new AlertDialog.Builder(host.context, 2).setTitle("Invalid play name")
                                                          .setMessage("A play name must contains only a-zA-Z0-9_. characters")
                                                          .setPositiveButton("OK", null).show();
            } else {
                try {
                    // A JSONException is only printed, and the steps below run either way.
                    MainActivity.getDbHelper().saveSteps(name, MainActivity.getSnapshots());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                host.setupPlayList();
                // A first save returns before the network and login checks and does not log a
                // significant event.
                if (firstSave) {
                    AppConfig.currentPage = 15;
                    MainActivity.overlay.setVisibility(View.VISIBLE);
                    MainActivity.overlay.invalidate();
                    popup.dismiss();
                    return;
                }
                if (!new NetworkChecker(host.context).isNetworkAvailable()) {
                    popup.dismiss();
                    return;
                }
                // With times read before the increment, this applies for stored counts 0 through 5
                // while no user is logged in.
                if (com.parse.ParseUser.getCurrentUser() == null && times <= 5) {
                    host.showLoginAccountDialog();
                }
                popup.dismiss();
                Apptentive.logSignificantEvent(host.context);
            }
        }
    }
}
