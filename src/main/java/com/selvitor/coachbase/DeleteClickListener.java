/*
 * Delete action of a saved play's row popup. It removes the local entry, rebuilds the list and
 * closes the popup. Then, if a user is signed in and their role flag is true, it runs
 * DeleteCallable on a new thread with the object id taken from the deleted file name.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.FileStore;
import com.parse.ParseUser;

import java.util.concurrent.FutureTask;

final class DeleteClickListener implements View.OnClickListener {
	final SavedPlayRowClickListener rowListener;
	private final PopupWindow popup;

	DeleteClickListener(SavedPlayRowClickListener rowListener, PopupWindow popup) {
		this.rowListener = rowListener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		FileStore fileStore = new FileStore(rowListener.binder.plays);
		String deleteFile = fileStore.deleteEntry(rowListener.playId);
		rowListener.binder.plays.refreshPlayList();

		popup.dismiss();

		// A null name from deleteEntry ends the click after the local refresh, and no server work
		// runs.
		if (deleteFile == null) {
			return;
		}

		if (ParseUser.getCurrentUser() == null) {
			return;
		}

		if ((Boolean) ParseUser.getCurrentUser().get("role") == false) {
			return;
		}

		int rleng = deleteFile.length();
		// Takes the ten characters that end five before the end; for a 30-character name, that is
		// indices 15 to 24.
		String playobjectId = deleteFile.substring(rleng - 15, rleng - 5);

		FutureTask task = new FutureTask(new DeleteCallable(
				this, playobjectId));

		new Thread(task).start();
	}
}
