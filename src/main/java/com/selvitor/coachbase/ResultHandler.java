/*
 * Takes the team list posted as msg.obj on this handler's thread and stores it in the panel's
 * playItems. It dismisses the progress dialog and shows the team list dialog unless the list is
 * empty.
 */
package com.selvitor.coachbase;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ResultHandler extends Handler {

    final PlayOperationPanel host;

    ResultHandler(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        host.playItems = (List) msg.obj;
        host.progressDialog.dismiss();
        if (host.playItems.size() == 0)
            return;
        PlayOperationPanel.showTeamListDialog(host, host.playItems);

    }
}
