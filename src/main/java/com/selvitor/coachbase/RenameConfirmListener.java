/*
 * Applies a name typed into the rename dialog. The trimmed name is checked in order: an empty name
 * is ignored silently, a name that FileStore.hasEntry matches for this row's id shows a toast, and
 * a name that FileStore.isInvalidName rejects shows an alert. Only after all three checks is the
 * entry renamed and the list rebuilt.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.selvitor.coachbase.data.FileStore;

final class RenameConfirmListener implements DialogInterface.OnClickListener {
	final RenameClickListener renameListener;
	private final EditText input;

	RenameConfirmListener(RenameClickListener renameListener, EditText input) {
		this.renameListener = renameListener;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Trimming drops leading and trailing spaces before every check, so input of only spaces
		// counts as empty.
		String newPlayName = input.getText().toString().trim();
		if (newPlayName.equals("")) {
			return;
		}
		// hasEntry and isInvalidName are called on the class; the instance built on this line is
		// not kept.
		new FileStore(renameListener.rowListener.binder.plays);
		if (FileStore.hasEntry(renameListener.rowListener.playId,
				newPlayName)) {
			Toast.makeText(renameListener.rowListener.binder.plays,
					renameListener.rowListener.binder.plays.resources.getString(
							R.string.name_already_exist),
							Toast.LENGTH_LONG).show();
			return;
		}
		new FileStore(renameListener.rowListener.binder.plays);
		if (FileStore.isInvalidName(newPlayName)) {
			@SuppressWarnings("deprecation")
			AlertDialog.Builder ab = new AlertDialog.Builder(
					renameListener.rowListener.binder.plays,
					AlertDialog.THEME_HOLO_DARK)
					.setTitle("Invalid play name")
					.setMessage("A play name must contains only a-zA-Z0-9_. characters")
					.setPositiveButton("OK", null)
					.setCancelable(false);
			ab.show();
			return;
		}
		new FileStore(
				renameListener.rowListener.binder.plays)
		.renameEntryAt(
				renameListener.rowListener.playId, newPlayName);
		// Rebuilds the list so the row shows the new name.
		renameListener.rowListener.binder.plays.refreshPlayList();
	}
}
