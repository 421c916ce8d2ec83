/*
 * Resolves Html image tags for the saved-plays screen. Each src must be a decimal drawable
 * resource id, which is loaded and given bounds equal to its intrinsic size so it draws at its
 * natural dimensions.
 */
package com.selvitor.coachbase;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class SavedPlaysImageGetter implements Html.ImageGetter {
	final SavedPlays p;

	SavedPlaysImageGetter(final SavedPlays savedPlays) {
		p = savedPlays;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final Drawable getDrawable(String source) {
		// A non-numeric src makes parseInt throw NumberFormatException.
		int drawableId = Integer.parseInt(source);
		Drawable drawable = p.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());

		return drawable;
	}
}
