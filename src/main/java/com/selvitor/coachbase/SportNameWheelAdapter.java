/*
 * Wheel adapter with 18 sport items: each row inflates sportname_item, takes its text from
 * AppConfig.sportNames and sets an icon looked up by the name multiball_normal plus the one-based
 * index; indexes of 18 and above return a null view.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.wheelview.WheelAdapter;

/**
 * Adapter for custom wheel 
 * 
 */
final class SportNameWheelAdapter extends WheelAdapter {
	final PlayOperationPanel activity;

	/**
	 * Holds the icon id found for the most recently built row.
	 */
	int iconResId;

	protected SportNameWheelAdapter(PlayOperationPanel parent, Context context) {
		super(context, R.layout.sportname_item);
		this.activity=parent;
		
		initialize();
	}

	@Override
	public int getItemsCount() {
		return 18;
	}
	

	@Override
	protected CharSequence getItemText(int index) {
		return AppConfig.sportNames[index];
	}
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = null;
		
		super.getItem(index, cachedView, parent);
		if (index<18) {
			view = super.getItem(index, cachedView, parent);
			ImageView sportImageView = (ImageView) view.findViewById(R.id.icon);
			
			// Index 0 looks up multiball_normal1; getIdentifier returns 0 when no drawable has
			// that name.
			iconResId = context.getResources().getIdentifier("multiball_normal" + (index + 1), "drawable", 
					context.getPackageName());
			sportImageView.setImageResource(iconResId);
		}
		return view;
	}
}
