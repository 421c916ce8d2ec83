/*
 * Handles the delete button in a play's popup. It removes the play's local entry through
 * FileStore, rebuilds the play list and closes the popup. When a file name comes back and the
 * signed-in user's "role" is true, it also starts a background task for the remote deletion.
 */
package com.selvitor.coachbase;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.FileStore;

import java.util.concurrent.FutureTask;

final class DeletePlayClickListener implements View.OnClickListener {

    final PlayRowClickListener parent;
    private final PopupWindow popup;

    DeletePlayClickListener(PlayRowClickListener parent, PopupWindow popup) {
        this.parent = parent;
        this.popup = popup;
    }

    @Override
    public final void onClick(View buttonView) {
        // When deleteEntry returns null, the list is still rebuilt but the remote step is skipped.
        String fileName = new FileStore(parent.binder.host.context).deleteEntry(parent.playId);
        parent.binder.host.setupPlayList();
        popup.dismiss();
        if(fileName != null) {
            // Remote deletion also needs a current user whose "role" value is true.
            if(com.parse.ParseUser.getCurrentUser() != null && (Boolean) com.parse.ParseUser.getCurrentUser().get("role")) {
                Log.i("delete-filename", fileName);
                int length = fileName.length();
                // The remote id is the ten characters that end five before the end of the name.
                // For a 25-character name this is substring(10, 20). The name needs at least 15
                // characters.
                String playId = fileName.substring(length - 15, length - 5);
                // FutureTask wraps the Callable so that it can run on a plain Thread.
                new Thread(new FutureTask(new DeletePlayTask(this, playId))).start();
            } 
        }
    }
}
