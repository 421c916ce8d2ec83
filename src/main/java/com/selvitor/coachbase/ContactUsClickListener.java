/*
 * Routes a contact-us click to the PlayOperationPanel given at construction.
 */
package com.selvitor.coachbase;

import android.view.View;

final class ContactUsClickListener implements View.OnClickListener {

    /**
     * The panel every click is sent to; it is fixed for the listener's lifetime.
     */
    final PlayOperationPanel host;

    ContactUsClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The whole action is host.showMessageCenter(); the view argument is ignored.
        host.showMessageCenter();
    }
}
