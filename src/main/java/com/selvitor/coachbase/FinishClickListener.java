package com.selvitor.coachbase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.selvitor.coachbase.data.AppConfig;

final class FinishClickListener implements DialogInterface.OnClickListener {

    final CourtSelectClickListener host;

    FinishClickListener(CourtSelectClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // selectedIndex 1 picks the "Out of Bound" theme; every other court gets "Default".
        if (host.courtActivity.selectedIndex == 1) {
            AppConfig.courtType = "Out of Bound";
        } else {
            AppConfig.courtType = "Default";
        }
        // Sport 1 skips loadSportBackground; updateBackground runs for every sport.
        if (AppConfig.sportNumber != 1) {
            MainActivity.loadSportBackground();
        }
        MainActivity.updateBackground();
        Intent intent = new Intent(host.courtActivity, MainActivity.class);
        // RESULT_OK is set before finish() so MainActivity receives it.
        host.courtActivity.setResult(Activity.RESULT_OK, intent);
        host.courtActivity.finish();
    }
}
