/*
 * After the double-tap timeout that follows a mode 0 player's first tap, opens the player dialog
 * only if exactly two taps arrived; the count always resets.
 */
package com.selvitor.coachbase.draw;

import com.selvitor.coachbase.MainActivity;

final class SingleTapTask implements Runnable {
	final PlayerView owner;

	SingleTapTask(PlayerView playerView) {
		this.owner = playerView;
	}

	@Override
	public final void run() {
		if (owner.tapCount == 2) {
			owner.tapCount = 0;
			MainActivity.showPlayerDialog(owner.self,
					owner.self.getNumber(), owner.self.getName());
		} else {
			owner.tapCount = 0;
		}
	}
}
