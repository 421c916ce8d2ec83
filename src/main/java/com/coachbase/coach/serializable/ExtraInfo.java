/*
 * Carries marker positions as two int arrays, x and y, which the setters store and the getters
 * hand back as the same references, so callers share them; being serializable, the whole object
 * can be stored as bytes.
 */
package com.coachbase.coach.serializable;

import java.io.Serializable;

/**
 * Positions of one kind of marker in a step. x stays null when there are none.
 */
public class ExtraInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int[] x;
	private int[] y;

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
}
