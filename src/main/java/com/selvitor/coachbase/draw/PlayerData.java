package com.selvitor.coachbase.draw;

import com.coachbase.coach.serializable.PlayerInfo;

import java.util.ArrayList;

/**
 * This holds a PlayerInfo together with its views and drawn paths. Every field starts null. The
 * setters store the given list itself, and the getters return that same list, so caller changes
 * show here. playerLines holds one DrawPath list per player.
 */
public final class PlayerData {
	// Contains player information including views, paths, info fields together
	private PlayerInfo info;
	private ArrayList<PlayerView> coneMarkers;
	private ArrayList<PlayerView> refereeMarkers;
	private ArrayList<PlayerView> ballMarkers;
	private ArrayList<DrawPath> lines;
	private ArrayList<ArrayList<DrawPath>> playerLines;

	public final PlayerInfo getInfo() {
		return info;
	}

	public final void setInfo(PlayerInfo info) {
		this.info = info;
	}

	public final ArrayList<PlayerView> getConeMarkers() {
		return coneMarkers;
	}

	public final void setConeMarkers(ArrayList<PlayerView> coneMarkers) {
		this.coneMarkers = coneMarkers;
	}

	public final ArrayList<PlayerView> getRefereeMarkers() {
		return refereeMarkers;
	}

	public final void setRefereeMarkers(ArrayList<PlayerView> refereeMarkers) {
		this.refereeMarkers = refereeMarkers;
	}

	public final ArrayList<PlayerView> getBallMarkers() {
		return ballMarkers;
	}

	public final void setBallMarkers(ArrayList<PlayerView> ballMarkers) {
		this.ballMarkers = ballMarkers;
	}

	public final ArrayList<DrawPath> getLines() {
		return lines;
	}

	public final void setLines(ArrayList<DrawPath> lines) {
		this.lines = lines;
	}

	public final ArrayList<ArrayList<DrawPath>> getPlayerLines() {
		return playerLines;
	}

	public final void setPlayerLines(ArrayList<ArrayList<DrawPath>> playerLines) {
		this.playerLines = playerLines;
	}
}
