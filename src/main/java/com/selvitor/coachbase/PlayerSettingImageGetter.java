/*
 * Serves Html image sources by parsing each source as a drawable resource id, loading it from the
 * settings activity's resources, and bounding it to its intrinsic size.
 */
package com.selvitor.coachbase;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlayerSettingImageGetter implements Html.ImageGetter {
	final PlayerSetting activity;

	PlayerSettingImageGetter(PlayerSetting parent) {
		this.activity=parent;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable d = activity.getResources().getDrawable(Integer.parseInt(source));
		
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        
        return d;
	}
}
