/*
 * While the adapter binds each row, hooks every ImageView cell to its own
 * SavedPlayRowClickListener, which reaches the screen through this binder.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class SavedPlaysViewBinder implements SimpleAdapter.ViewBinder {
	final SavedPlays plays;

	int popupWidth;
	int popupHeight;
	int[] location;
	int posX;
	int posY;

	SavedPlaysViewBinder(final SavedPlays savedPlays) {
		plays = savedPlays;
		location = new int[2];
	}

	@Override
	public final boolean setViewValue(final View view,
			final Object data,
			final String textRepresentation) {
		if (view instanceof ImageView) {
			view.setOnClickListener(new SavedPlayRowClickListener(this, view));

		}
		// Returning false lets SimpleAdapter still bind the value itself, in this case the row's
		// image resource.
		return false;
	}
}
