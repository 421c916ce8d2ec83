/*
 * Rename action of a saved play's row popup. It closes the popup and shows a dark dialog whose
 * text field starts with the row's current name. Done hands that field to RenameConfirmListener;
 * Cancel has no listener, so it only closes the dialog.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

final class RenameClickListener implements View.OnClickListener {
	final SavedPlayRowClickListener rowListener;
	private final PopupWindow popup;

	RenameClickListener(SavedPlayRowClickListener rowListener, PopupWindow popup) {
		this.rowListener = rowListener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		// 重命名操作
		popup.dismiss();
		@SuppressWarnings("deprecation")
		AlertDialog.Builder renameDialogBuilder = new AlertDialog.Builder(
				rowListener.binder.plays, AlertDialog.THEME_HOLO_DARK);
		EditText inputEditText = new EditText(rowListener.binder.plays);
		inputEditText.setText(
				rowListener.nameView.getText().toString());
		renameDialogBuilder.setTitle(rowListener.binder.plays.resources
				.getString(R.string.rename));
		renameDialogBuilder.setView(inputEditText);
		// Not cancelable, so back presses and outside taps can't dismiss it; only Done or Cancel
		// close it.
		renameDialogBuilder.setCancelable(false);
		renameDialogBuilder.setPositiveButton(rowListener.binder.plays.resources
				.getString(R.string.done), new RenameConfirmListener(
						this, inputEditText));
		renameDialogBuilder
		.setNegativeButton(rowListener.binder.plays.resources
				.getString(R.string.cancel), null);
		renameDialogBuilder.show();
	}
}
