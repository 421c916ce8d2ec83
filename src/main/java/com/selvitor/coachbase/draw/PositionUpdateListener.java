/*
 * Moves a player view to each frame of the x and y values animated by animateTo.
 */
package com.selvitor.coachbase.draw;

import android.animation.ValueAnimator;

final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PlayerView owner;

	PositionUpdateListener(PlayerView playerView) {
		owner = playerView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float x = ((Float) animation.getAnimatedValue("x")).floatValue();
		float y = ((Float) animation.getAnimatedValue("y")).floatValue();
		// placeAt also updates posX and posY, which getX and getY return.
		owner.placeAt(x, y);
	}
}
