/*
 * Click handler on a play row's image that shows the share, delete and rename popup centred above
 * the tapped view. The constructor reads the row's name and id views once. onClick writes the
 * popup size and screen position into the shared PlayRowViewBinder fields. It then wires the three
 * buttons to listeners that receive this object and the popup.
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

final class PlayRowClickListener implements View.OnClickListener {

    final PlayRowViewBinder binder;
    private final View view;
    /**
     * The share and rename listeners read the play's displayed name from this view.
     */
    TextView nameView;
    TextView idView;
    /**
     * Parsed from the id column's text, so text that is not a number makes the constructor throw
     * NumberFormatException.
     */
    int playId;
    TableRow row;

    PlayRowClickListener(PlayRowViewBinder binder, View view) {
        this.binder = binder;
        this.view = view;
        // The tapped view's parent must be a TableRow that holds the playname and playid views.
        row = (TableRow) view.getParent();
        nameView = ((TextView) row.findViewById(R.id.playname));
        idView = ((TextView) row.findViewById(R.id.playid));
        playId = Integer.valueOf(idView.getText().toString());
    }
    
    @Override
    public final void onClick(View buttonView) {
        // Scales the base size and rounds to the nearest integer: with scaleFactor 1.5, the width
        // is (int)(180 + 0.5) = 180 and the height is (int)(202.5 + 0.5) = 203.
        int contentWidth = (int) (120F * AppConfig.scaleFactor + 0.5F);
        int contentHeight = (int) (135F * AppConfig.scaleFactor + 0.5F);
        final PopupWindow popup = new PopupWindow(binder.host.playView, contentWidth, contentHeight);
        // The background drawable has zero alpha, so nothing is drawn behind the popup's own
        // layout.
        final Drawable dr = new ColorDrawable();
        dr.setAlpha(0);
        popup.setBackgroundDrawable(dr);
        final LinearLayout layout = (LinearLayout) binder.host.playView.findViewById(R.id.operate_play_linearlayout);
        final Button shareButton = (Button) binder.host.playView.findViewById(R.id.play_email_btn);
        final Button deleteButton = (Button) binder.host.playView.findViewById(R.id.play_delete_btn);
        final Button renameButton = (Button) binder.host.playView.findViewById(R.id.play_rename_btn);
        layout.setBackgroundResource(R.drawable.savedplays_arrow_bottom_bg);
        layout.setPadding(18, -10, 12, 5);
        binder.width = popup.getWidth();
        binder.height = popup.getHeight();
        view.getLocationOnScreen(binder.location);
        binder.x = binder.location[0];
        binder.y = binder.location[1];
        popup.setTouchable(true);
        popup.setFocusable(true);
        // x centres the popup over the view. A view at x 300 with width 80 and a popup of width
        // 180 gives 300 - 90 + 40 = 250. y puts the popup's bottom edge at the view's top.
        popup.showAtLocation(view, 0, binder.x - binder.width / 2 + view.getWidth() / 2, binder.y - binder.height);
        popup.update();
        // The buttons come from the shared playView, so each tap replaces their listeners with
        // ones bound to this row and this popup.
        shareButton.setOnClickListener(new SharePlayClickListener(this, popup));
        deleteButton.setOnClickListener(new DeletePlayClickListener(this, popup));
        renameButton.setOnClickListener(new RenamePlayClickListener(this, popup));
    }
}
