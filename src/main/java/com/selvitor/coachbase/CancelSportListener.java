/*
 * Cancels the sport-picker popup: it puts the panel's sport index back on the current sport and
 * closes the wheel popup.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

final class CancelSportListener implements View.OnClickListener {

    final PlayOperationPanel host;

    CancelSportListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // sportNumber is one-based and sportIndex zero-based, so current sport 3 restores index 2.
        host.sportIndex = AppConfig.sportNumber - 1;
        host.wheelPopup.dismiss();
    }
}
