/*
 * After the double-tap timeout, removes the marker from the lineup only if exactly two taps
 * arrived; the tap count always resets.
 */
package com.selvitor.coachbase.draw;

import com.selvitor.coachbase.MainActivity;

final class DoubleTapTask implements Runnable {
	final PlayerView owner;

	DoubleTapTask(PlayerView playerView) {
		this.owner = playerView;
	}

	@Override
	public final void run() {
		if (owner.tapCount == 2) {

			owner.tapCount = 0;
			MainActivity.lineupView.removeMarker(owner.self, owner.mode);

		} else {
			owner.tapCount = 0;
		}
	}

}
