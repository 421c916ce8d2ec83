/*
 * Stores strokes as four collections read at one stroke index: one int colour and one int style
 * per stroke, and for each stroke a list of x values and a list of y values. The setters keep the
 * given references and the getters return them, so a later change by the caller shows here.
 */
package com.coachbase.coach.serializable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Strokes of a step: the colour, style and points of each, by index.
 */
public class LineInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int[] color;
	private int[] style;
	private ArrayList<ArrayList<Integer>> x;
	private ArrayList<ArrayList<Integer>> y;

	public int[] getColor() {
		return color;
	}

	public void setColor(int[] color) {
		this.color = color;
	}

	public int[] getStyle() {
		return style;
	}

	public void setStyle(int[] style) {
		this.style = style;
	}

	public ArrayList<ArrayList<Integer>> getX() {
		return x;
	}

	public void setX(ArrayList<ArrayList<Integer>> x) {
		this.x = x;
	}

	public ArrayList<ArrayList<Integer>> getY() {
		return y;
	}

	public void setY(ArrayList<ArrayList<Integer>> y) {
		this.y = y;
	}
}
