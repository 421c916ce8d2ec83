/*
 * Confirms the rename dialog for a saved play. The trimmed text from the name field is checked
 * against FileStore, and the play at playId is renamed only when the name is non-empty, not
 * already taken and valid. A taken name gets a toast and an invalid name gets a non-cancelable
 * alert. A successful rename rebuilds the panel's play list.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.selvitor.coachbase.data.FileStore;

final class NewPlayNameListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;
    private final EditText nameField;
    /**
     * Index of the play being renamed, taken from the row's id column by PlayRowClickListener.
     */
    private final int playId;

    NewPlayNameListener(PlayOperationPanel host, EditText nameField, int playId) {
        this.host = host;
        this.nameField = nameField;
        this.playId = playId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = nameField.getText().toString().trim();
        // Empty or whitespace-only input leaves the play unchanged, with no message.
        if (name.equals("")) {
            return;
        } else if (new FileStore(host.context).hasEntry(playId, name)) {
            Toast.makeText(host.context,
                host.resources.getString(R.string.name_already_exist), Toast.LENGTH_LONG).show();
        } else {
            if (new FileStore(host.context).isInvalidName(name)) {
                new AlertDialog.Builder(host.context, AlertDialog.THEME_HOLO_DARK).setTitle("Invalid play name")
                                                          .setMessage("A play name must contains only a-zA-Z0-9_. characters.")
                                                          .setPositiveButton("OK", null).setCancelable(false)
                                                          .show();
            } else {
                // The rename comes before setupPlayList so that the rebuilt list shows the new
                // name.
                new FileStore(host.context).renameEntryAt(playId, name);
                host.setupPlayList();
            }
        }
    }
}
