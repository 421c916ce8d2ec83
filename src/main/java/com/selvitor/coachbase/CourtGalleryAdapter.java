/*
 * Supplies a fixed two-item gallery of court pictures, where position 0 shows the _full drawable
 * and any other position shows _sidelinefull, each as a wrap-content ImageView stretched to fit;
 * item and id are simply the position.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvitor.coachbase.data.AppConfig;

/**
 * 
 * Adapter for court gallery
 *
 */
final class CourtGalleryAdapter extends BaseAdapter{
	final ChangeCourtActivity activity;

	CourtGalleryAdapter(ChangeCourtActivity parent) {
		this.activity=parent;
	}

	
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call, so convertView is not reused.
		ImageView i =new ImageView(activity);
		
		i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
		if(position==0){
			// With sportNumber 1 the drawable is set as the image from this app's resources;
			// otherwise it is loaded through MainActivity.sportContext and set as the background.
			if(AppConfig.sportNumber == 1)
				i.setImageResource(R.drawable._full);
			else
				i.setBackgroundDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._full));
		}else{
			if(AppConfig.sportNumber == 1)
				i.setImageResource(R.drawable._sidelinefull);
			else
				i.setBackgroundDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._sidelinefull));
		}
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		
		return i;
	}

}
