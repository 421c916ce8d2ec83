/*
 * Decides what a preview click does from the "times" counter in the "Config" preferences. On sport
 * 1 during first run, a count of exactly 5 shows a preview prompt whose OK button uses the panel's
 * dialogClickListener. Otherwise a count of exactly 10 is bumped to 11 in storage. Every other
 * case opens the save-play popup.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

final class PreviewClickListener implements View.OnClickListener {

    final PlayOperationPanel host;
    SharedPreferences prefs;
    int timesCount;

    PreviewClickListener(PlayOperationPanel host) {
        this.host = host;
        timesCount = 0;
    }

    @Override
    public final void onClick(View v) {
        prefs = host.context.getSharedPreferences("Config", 0);
        timesCount = prefs.getInt("times", 0);
        // A count of 5 when the sport is not 1 or first run is over falls through to the save
        // popup.
        if (AppConfig.sportNumber == 1 && AppConfig.isFirstRun && timesCount == 5) {
            new AlertDialog.Builder(host.context, 2)
                .setCancelable(false)
                .setTitle(host.resources.getString(R.string.title_preview))
                .setMessage(host.resources.getString(R.string.description_preview))
                .setPositiveButton(host.resources.getString(R.string.ok),
                    host.dialogClickListener)
                .setNegativeButton(host.resources.getString(R.string.cancel), null)
                .show();
        } else if (timesCount == 10) {
            // This click shows nothing. Storing 11 also stops SavePlayButtonListener from raising
            // the count, because it increments only below 11.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("times", 11);
            editor.commit();
        } else {
            host.showSavePlayPopup();
        }
    }
}
