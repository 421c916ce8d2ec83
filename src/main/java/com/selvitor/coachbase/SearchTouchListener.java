/*
 * On each touch, makes the search field focusable in touch mode, then returns false so the field
 * still handles the touch itself.
 */
package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
	final SavedPlays p;

	SearchTouchListener(final SavedPlays savedPlays) {
		p = savedPlays;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		p.searchField.setFocusableInTouchMode(true);
		return false;
	}
}
