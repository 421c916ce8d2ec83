/*
 * Rename button in a play's popup: it closes the popup first, then has the panel show its rename
 * dialog for the row's play id and name view.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.PopupWindow;

final class RenamePlayClickListener implements View.OnClickListener {

    final PlayRowClickListener parent;
    private final PopupWindow popup;

    RenamePlayClickListener(PlayRowClickListener parent, PopupWindow popup) {
        this.parent = parent;
        this.popup = popup;
    }

    @Override
    public final void onClick(View buttonView) {
        popup.dismiss();
        PlayOperationPanel.showRenameDialog(parent.binder.host, parent.playId, parent.nameView);
    }
}
