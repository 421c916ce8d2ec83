/*
 * An immutable pair of float coordinates that can be serialized whole; pointToString gives its
 * text form, so x 1.5 and y 2.0 give {1.5,2.0}.
 */
package com.coachbase.coach.serializable;

import java.io.Serializable;

/**
 * A point a stroke was drawn through.
 */
public class FloatPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	private final float x;
	private final float y;

	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * "{x,y}", the form DatabaseHelper.splitCoordinates reads back.
	 */
	public String pointToString() {
		return "{" + x + "," + y + "}";
	}
}
