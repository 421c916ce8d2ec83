/*
 * Holds every player of a step as arrays read at one shared index: position, team type, three
 * colours, name, number, an attached flag and a trail. The setters store the caller's arrays and
 * the getters return them, so a write through either side is seen by both. pointToString(i)
 * formats the position of entry i for text storage.
 */
package com.coachbase.coach.serializable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The players of a step, by index: the home team, then the away team, the ball last.
 */
public class PlayerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int[] x;
	private int[] y;
	private int[] teamType;
	private int[] teamColor;
	private int[] nameColor;
	private int[] numberColor;
	private String[] playername;
	private String[] playernumber;
	private boolean[] isAttached;
	/** Each player's trail; null where there is none. */
	private ArrayList<LineInfo> trailingLines;

	public int[] getX() {
		return x;
	}

	public void setX(int[] x) {
		this.x = x;
	}

	public int[] getY() {
		return y;
	}

	public void setY(int[] y) {
		this.y = y;
	}

	public int[] getTeamType() {
		return teamType;
	}

	public void setTeamType(int[] teamType) {
		this.teamType = teamType;
	}

	public int[] getTeamColor() {
		return teamColor;
	}

	public void setTeamColor(int[] teamColor) {
		this.teamColor = teamColor;
	}

	public int[] getNameColor() {
		return nameColor;
	}

	public void setNameColor(int[] nameColor) {
		this.nameColor = nameColor;
	}

	public int[] getNumberColor() {
		return numberColor;
	}

	public void setNumberColor(int[] numberColor) {
		this.numberColor = numberColor;
	}

	public String[] getPlayername() {
		return playername;
	}

	public void setPlayername(String[] playername) {
		this.playername = playername;
	}

	public String[] getPlayernumber() {
		return playernumber;
	}

	public void setPlayernumber(String[] playernumber) {
		this.playernumber = playernumber;
	}

	public boolean[] getIsAttached() {
		return isAttached;
	}

	public void setIsAttached(boolean[] isAttached) {
		this.isAttached = isAttached;
	}

	public ArrayList<LineInfo> getTrailingLines() {
		return trailingLines;
	}

	public void setTrailingLines(ArrayList<LineInfo> trailingLines) {
		this.trailingLines = trailingLines;
	}

	/**
	 * "{x,y}" of entry i, the form DatabaseHelper.splitCoordinates reads back.
	 */
	public String pointToString(int i) {
		// Throws ArrayIndexOutOfBoundsException when i lies outside either array, and
		// NullPointerException when x or y was never set; for example, x[2] = 10 and y[2] = 40
		// give {10,40} for i = 2.
		return "{" + x[i] + "," + y[i] + "}";
	}
}
