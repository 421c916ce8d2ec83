/*
 * SimpleAdapter view binder that attaches a PlayRowClickListener to each ImageView it binds. It
 * returns false so the adapter still binds the value itself. Its size and location fields are
 * written by those listeners whenever they show a popup.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class PlayRowViewBinder implements SimpleAdapter.ViewBinder {

    final PlayOperationPanel host; 
    int width;
    int height;
    int[] location;
    int x;
    int y;

    PlayRowViewBinder(PlayOperationPanel host) {
        this.host = host;
        location = new int[2];
    }

    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        if(view instanceof ImageView) {
            view.setOnClickListener(new PlayRowClickListener(this, view));
        }
        return false;
    }
}
