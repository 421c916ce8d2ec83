/*
 * Serves images for Html text: each source string is parsed as an integer resource id, loaded
 * through the panel's context, and bounded to its intrinsic size.
 */
package com.selvitor.coachbase;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Loads drawables by resource id for Html text.
 * 
 */
final class ActivityImageGetter implements Html.ImageGetter {
	final PlayOperationPanel activity;

	ActivityImageGetter(PlayOperationPanel parent) {
		this.activity=parent;
	}
	
	
	@Override
	public Drawable getDrawable(String source) {
		 Drawable d = activity.context.getResources().getDrawable(Integer.parseInt(source));            
         d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
         return d;       
	}
}
