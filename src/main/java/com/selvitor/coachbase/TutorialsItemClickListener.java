package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Handles clicks on tutorial items in the list.
 * Sets the matching tutorial page and closes the tutorials screen.
 */
final class TutorialsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Reference to the parent TutorialsActivity
	 */
	final TutorialsActivity		activity;

	/**
	 * Creates a new TutorialsItemClickListener linked to the specified activity.
	 * 
	 * @param activity
	 *            the tutorials activity
	 */
	TutorialsItemClickListener(TutorialsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when a tutorial item is clicked.
	 * Sets the current page and closes the tutorials screen.
	 * 
	 * @param adapterView the adapter view
	 * @param view the clicked view
	 * @param position the position of the clicked item
	 * @param id the id of the clicked item
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Each list position maps to a fixed AppConfig.currentPage value. Positions outside 0 to 3
		// skip the switch and only close the screen through the shared tail below.
		switch (position) {
		case 0:
			AppConfig.currentPage = 1;
			
			// Forced to true before togglePencilMode, so the toggle always starts from the same
			// state whatever mode was active before.
			CourtControlPanel.penModeActive = true;
			CourtControlPanel.togglePencilMode();
			
			MainActivity.infoPanel = CourtControlPanel.getRootView();
			TutorialsActivity.resetMainScreen();
			break;
		case 1:
			AppConfig.currentPage = 13;
	
			TutorialsActivity.resetMainScreen();
			Intent i = new Intent();
			activity.setResult(1, i);
			activity.finish();
			// Returns here so the shared tail does not call setResult and finish a second time.
			return;
		case 2:
			AppConfig.currentPage = 10;
	
			MainActivity.infoPanel.setVisibility(View.VISIBLE);
			TutorialsActivity.resetMainScreen();
			break;
		case 3:
			AppConfig.currentPage = 12;
			
			MainActivity.infoPanel.setVisibility(View.VISIBLE);
			TutorialsActivity.resetMainScreen();
			break;
		}
		MainActivity.slidingMenu.showContent(false);

		// Result code 1 is the same one TutorialsCloseListener sets, so the caller gets the same
		// code from either path.
		Intent i = new Intent();
		activity.setResult(1, i);
		activity.finish();
	}
}
