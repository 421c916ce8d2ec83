/*
 * Handler that draws one playback step per message, where arg1 is the 1-based step order posted by
 * the timer task. It loads the matching snapshot into MainActivity's shared fields, redraws
 * strokes and markers, then positions each player: along its recorded path when it has one,
 * otherwise by animating from the position stored at the previous step. xPositions and yPositions
 * carry each player's last position from one step to the next, so messages must arrive in step
 * order for that fallback animation to start from the right place.
 */
package com.selvitor.coachbase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.coachbase.coach.serializable.FloatPoint;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.DrawPath;
import com.selvitor.coachbase.draw.PlayerView;

import java.util.ArrayList;

final class PlayHandler extends Handler {
	/**
	 * Path points for the current animation, rebuilt by fillOffsets and read right after it
	 * returns true.
	 */
	float[] offsetX;
	float[] offsetY;

	/**
	 * Copied once at construction, so later changes to yOffset do not affect this handler.
	 */
	int baseOffset = AppConfig.yOffset;
	@Override
	public final void handleMessage(final Message msg) {
			// An order past stepCount means playback ran off the end, so the order is clamped and
			// the button shows play again.
			if (AppConfig.stepCount < msg.arg1) {
				AppConfig.currentStep = AppConfig.stepCount;
				MainActivity.playButton.setImageResource(R.drawable.play);
			} else {
				MainActivity.clearCourt();
				int thisOrder = msg.arg1;
				int shotCount = MainActivity.snapshots.size();
				if (shotCount > 0) {
					// Orders are 1-based, so order 3 reads the snapshot at index 2.
					MainActivity.currentSnapshot = MainActivity.snapshots.get(thisOrder - 1);
					MainActivity.currentInfo = MainActivity.currentSnapshot.getInfo();
					MainActivity.playerLines = MainActivity.currentSnapshot.getPlayerLines();
					MainActivity.lines = MainActivity.currentSnapshot.getLines();
					MainActivity.coneMarkers = MainActivity.currentSnapshot.getConeMarkers();
					MainActivity.refereeMarkers = MainActivity.currentSnapshot.getRefereeMarkers();
					MainActivity.ballMarkers = MainActivity.currentSnapshot.getBallMarkers();
					MainActivity.team1Players = MainActivity.playerManager.getPrimaryNodes();
					MainActivity.team2Players = MainActivity.playerManager.getSecondaryNodes();
					int i = 0;
					MainActivity.courtView.setPageNumber(thisOrder);
					MainActivity.courtView.showStrokes(MainActivity.lines);

					MainActivity.lineupView.restoreMarkers(MainActivity.coneMarkers, MainActivity.refereeMarkers, MainActivity.ballMarkers);
					// Players are indexed from 0 to playerCount minus 1; the first half maps to
					// team 1 and the rest to team 2, so with 10 players index 7 is team 2's entry
					// at index 2.
					while (i < MainActivity.playerCount) {
						ArrayList<DrawPath> playerLine = null;

						if (MainActivity.playerLines != null && MainActivity.playerLines.size() != 0) {
							playerLine = MainActivity.playerLines.get(i);
						}

						if (i >= (MainActivity.playerCount / 2)) {
							MainActivity.currentPlayer = MainActivity.team2Players.get(i - (MainActivity.playerCount / 2));
						} else {
							MainActivity.currentPlayer = MainActivity.team1Players.get(i);
						}

						MainActivity.currentPlayer.setNumber(MainActivity.currentInfo.getPlayernumber()[i]);
						MainActivity.currentPlayer.setName(MainActivity.currentInfo.getPlayername()[i]);
						// tempX and tempY hold the pair previous and target; index 1 is this
						// step's position, with baseOffset added to Y.
						MainActivity.tempX = new float[2];
						MainActivity.tempY = new float[2];
						MainActivity.tempX[1] = MainActivity.currentInfo.getX()[i];
						MainActivity.tempY[1] = MainActivity.currentInfo.getY()[i] + baseOffset;
						// A recorded path with more than one point is followed; with a single
						// point fillOffsets returns false and only the stroke is drawn.
						if (playerLine != null && playerLine.size() != 0) {
							if (fillOffsets(playerLine)) {
								MainActivity.currentPlayer.animateTo(offsetX, offsetY);
							}
							MainActivity.courtView.showStrokes(playerLine);
						} else {
							// Without a path, step 1 has no earlier position to animate from, so
							// the player is only placed; later steps animate from the stored
							// position when it differs.
							if (thisOrder > 1) {
								MainActivity.tempX[0] = MainActivity.xPositions[i];
								MainActivity.tempY[0] = MainActivity.yPositions[i];
								if (MainActivity.tempX[0] != MainActivity.tempX[1] || MainActivity.tempY[0] != MainActivity.tempY[1]) {
									MainActivity.currentPlayer.animateTo(MainActivity.tempX, MainActivity.tempY);
									Log.i("trailingLine", "---play");
								}
							}
						}
						// Placing after any animation fixes the final spot, and storing it lets
						// the next step's fallback start from here.
						MainActivity.currentPlayer.placeAt(MainActivity.tempX[1], MainActivity.tempY[1]);
						MainActivity.xPositions[i] = MainActivity.tempX[1];
						MainActivity.yPositions[i] = MainActivity.tempY[1];
						Log.i("play:" + i, MainActivity.xPositions[i] + ":" + MainActivity.yPositions[i]);
						i++;
					}

					// Basic Animation for multi-balls
					if (thisOrder > 1) {
						// Markers whose history holds more than one point replay that path and then
						// rest on its last point.
						for (int k = 0; k < MainActivity.ballMarkers.size(); k++) {
							PlayerView pv = MainActivity.ballMarkers.get(k);
							if (pv.getHistory() != null && fillOffsets(pv.getHistory())) {
								pv.animateTo(offsetX, offsetY);
								// The marker then rests on the last point of its path;
								// offsetX.length is the point count set by fillOffsets.
								pv.placeAt(offsetX[offsetX.length-1], offsetY[offsetY.length-1] );
								Log.d("play-multiball", "true");
							}
						}
					}
				} // end if

				super.handleMessage(msg);
			}
		}

	/** Collects the path points into offsetX/offsetY; returns true when there is more than one point. */
	private boolean fillOffsets(final ArrayList<DrawPath> playerLine){
		boolean animationNeeded = false;
		ArrayList<Float> bufferX = new ArrayList<Float>();
		ArrayList<Float> bufferY = new ArrayList<Float>();
		int t = playerLine.size();
		int c = 0;
		// Each point is shifted by half of playerSize on both axes and by baseOffset on Y; with
		// playerSize 40, (100, 200) becomes (80, 180 + baseOffset).
		float offset = AppConfig.playerSize / 2.0F;
		ArrayList<FloatPoint> fp;
		for (int s = 0; s < t; s++) {
			fp = playerLine.get(s).getPoints();
			c += fp.size();
			for (int u = 0; u < fp.size(); u++) {
				bufferX.add(fp.get(u).getX());
				bufferY.add(fp.get(u).getY());
			}
		} // end for
		// Points from all strokes are joined in order, so strokes of 3 and 2 points give arrays of
		// 5. A single point returns false and leaves offsetX and offsetY as the previous call left
		// them.
		if (c > 1) {
			offsetX = new float[c];
			offsetY = new float[c];
			// The mode is read from MainActivity.currentPlayer, which handleMessage sets before
			// each call from its player loop.
			if (MainActivity.currentPlayer.getMode() != 1) {
				for (int s = 0; s < c; s++) {
					offsetX[s] = bufferX.get(s) - offset;
					offsetY[s] = bufferY.get(s) - offset + baseOffset;
				}
			} else {
				// Mode 1 also shifts X right by attachRadius.
				for (int s = 0; s < c; s++) {
					offsetX[s] = bufferX.get(s) - offset;
					offsetY[s] = bufferY.get(s) - offset + baseOffset;
					offsetX[s] += AppConfig.attachRadius;
				}
			}
			animationNeeded = true;
		} // end if

		return animationNeeded;
	}
}
