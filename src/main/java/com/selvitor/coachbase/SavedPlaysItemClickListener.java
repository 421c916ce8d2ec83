/*
 * Opens a tapped saved play. It maps the list position to a cached file name, toggles the main
 * sliding menu, loads that play's steps through the main database helper, and finishes with result
 * code 1.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvitor.coachbase.data.AppConfig;

final class SavedPlaysItemClickListener implements AdapterView.OnItemClickListener {

	final SavedPlays p;

	SavedPlaysItemClickListener(final SavedPlays savedPlays) {
		p = savedPlays;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			final View view, final int position, final long id) {

		// List positions run one ahead of cachedFileNames, so position 1 reads index 0.
		String filename = AppConfig.cachedFileNames
				.get(position - 1);
		MainActivity.slidingMenu.toggle();
		MainActivity.getDbHelper().loadSteps(filename);

		Intent intent = new Intent(p, MainActivity.class);
		p.setResult(1, intent);
		p.finish();
	}
}
