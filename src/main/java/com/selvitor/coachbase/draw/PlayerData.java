package com.selvitor.coachbase.draw;

import com.coachbase.coach.serializable.PlayerInfo;

import java.util.ArrayList;

/**
 * This holds a PlayerInfo together with its views and drawn paths. Every field starts null. The
 * setters store the given list itself, and the getters return that same list, so caller changes
 * show here. pathGroups holds one DrawPath list per group.
 */
public final class PlayerData {
	// Contains player information including views, paths, info fields together
	private PlayerInfo info;
	private ArrayList<PlayerView> playerViews;
	private ArrayList<PlayerView> selectedViews;
	private ArrayList<PlayerView> pendingViews;
	private ArrayList<DrawPath> pathPoints;
	private ArrayList<ArrayList<DrawPath>> pathGroups;

	public final PlayerInfo getInfo() {
		return info;
	}

	public final void setInfo(PlayerInfo info) {
		this.info = info;
	}

	public final ArrayList<PlayerView> getPlayerViews() {
		return playerViews;
	}

	public final void setPlayerViews(ArrayList<PlayerView> playerViews) {
		this.playerViews = playerViews;
	}

	public final ArrayList<PlayerView> getSelectedViews() {
		return selectedViews;
	}

	public final void setSelectedViews(ArrayList<PlayerView> selectedViews) {
		this.selectedViews = selectedViews;
	}

	public final ArrayList<PlayerView> getPendingViews() {
		return pendingViews;
	}

	public final void setPendingViews(ArrayList<PlayerView> pendingViews) {
		this.pendingViews = pendingViews;
	}

	public final ArrayList<DrawPath> getPathPoints() {
		return pathPoints;
	}

	public final void setPathPoints(ArrayList<DrawPath> pathPoints) {
		this.pathPoints = pathPoints;
	}

	public final ArrayList<ArrayList<DrawPath>> getPathGroups() {
		return pathGroups;
	}

	public final void setPathGroups(ArrayList<ArrayList<DrawPath>> pathGroups) {
		this.pathGroups = pathGroups;
	}
}
