/*
 * Opens an action popup beside one row of the saved plays list. The constructor climbs from the
 * given view to its TableRow, finds the row's name and id views, and caches the parsed play id. On
 * click it wraps the binder's shared operationView in a PopupWindow and records the popup size and
 * screen position in the binder's fields. It then shows the popup left of the view and gives this
 * listener and the popup to the share, delete and rename listeners, which can read the cached row
 * fields.
 */
package com.selvitor.coachbase;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Per-row popup handler; the row's name view and id are resolved once, when the row is bound.
 */
final class SavedPlayRowClickListener implements View.OnClickListener {
	final SavedPlaysViewBinder binder;
	private final View view;
	TableRow row;
	TextView nameView;
	TextView idView;
	int playId;

	SavedPlayRowClickListener(SavedPlaysViewBinder binder, View v) {		
		this.binder = binder;
		view = v;
		// The view must be a direct child of a TableRow, or this cast throws ClassCastException.
		row = (TableRow) view.getParent();
		nameView = (TextView) row.findViewById(R.id.playname);
		idView = (TextView) row.findViewById(R.id.playid);
		// The playid text must parse as an integer, or the constructor throws
		// NumberFormatException.
		playId = Integer.valueOf(idView.getText().toString());
	}

	@Override
	public final void onClick(View view) {
		// 130 by 125 units scaled, with +0.5f rounding to nearest; scale 1.5 gives 195 by 188.
		final PopupWindow popup = new PopupWindow(
				binder.plays.operationView,
				(int)(130 * AppConfig.scaleFactor + 0.5f),
				(int)(125 * AppConfig.scaleFactor + 0.5f)
				);

		// Transparent background, so only the operation layout's own background shows.
		Drawable drawable = new ColorDrawable();
		drawable.setAlpha(0);
		popup.setBackgroundDrawable(drawable);

		LinearLayout linearLayout = 
				(LinearLayout) binder.plays.operationView.findViewById(R.id.operate_play_linearlayout);
		Button mailButton = (Button) binder.plays.operationView.findViewById(R.id.play_email_btn);
		Button deleteButton = (Button) binder.plays.operationView.findViewById(R.id.play_delete_btn);
		Button renameButton = (Button) binder.plays.operationView.findViewById(R.id.play_rename_btn);
		linearLayout.setBackgroundResource(R.drawable.savedplays_arrow_right_bg);
		// These padding values are raw pixels and are not multiplied by scaleFactor as the popup
		// size is.
		linearLayout.setPadding(18, 0, 35, 0);

		// Read back from the popup, so these equal the scaled sizes above.
		binder.popupWidth = popup.getWidth();
		binder.popupHeight = popup.getHeight();
		
		// getLocationOnScreen writes the view's top-left x and y in screen pixels into the
		// binder's shared array, which must hold at least two ints.
		this.view.getLocationOnScreen(binder.location);
		binder.posX = binder.location[0];
		binder.posY = binder.location[1];
		
		popup.setTouchable(true);                                   
		popup.setFocusable(true);  
		// Places the popup left of the icon, centred on it vertically; icon at y 400 and 40 high
		// with popup 188 gives y 326.
		popup.showAtLocation(this.view, 0, binder.posX - binder.popupWidth,
				binder.posY - (binder.popupHeight / 2) + (this.view.getHeight() / 2));	
		
		// Listeners are rebound on every click because operationView is shared by all rows.
		mailButton.setOnClickListener(
				new ShareClickListener(this, popup));
		deleteButton.setOnClickListener(
				new DeleteClickListener(this, popup));
		renameButton.setOnClickListener(
				new RenameClickListener(this, popup));
	}
}
