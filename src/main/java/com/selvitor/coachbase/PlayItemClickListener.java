/*
 * Loads a saved play when its list item is tapped. The tapped position indexes
 * AppConfig.cachedFileNames, the sliding menu is toggled, and the database helper loads that
 * file's steps.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.AdapterView;

import com.selvitor.coachbase.data.AppConfig;

final class PlayItemClickListener implements AdapterView.OnItemClickListener {

    final PlayOperationPanel host;

    PlayItemClickListener(PlayOperationPanel host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index, so list items must be in the same order as
        // cachedFileNames.
        String fileName = AppConfig.cachedFileNames.get(position);
        MainActivity.slidingMenu.toggle();
        MainActivity.getDbHelper().loadSteps(fileName);
    }
}
