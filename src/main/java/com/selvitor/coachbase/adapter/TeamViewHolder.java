package com.selvitor.coachbase.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamViewHolder {
	/*
	 *  View holder for a row of the team listview.
	 */
	
	TextView nameView;
	TextView numberView;
	ImageView imageView;
	final TeamListAdapter adapter;
	
	/**
	 * Holds the adapter that created it; its views are filled in by getView.
	 */
	TeamViewHolder(TeamListAdapter teamListAdapter) {
		this.adapter = teamListAdapter;
	}
	
}
