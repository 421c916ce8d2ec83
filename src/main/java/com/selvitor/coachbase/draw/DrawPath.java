/*
 * Holds one drawn stroke: an android Path built through moveTo, an optional clip path, a color, a
 * line style, an optional path effect and the list of points added to it.
 */
package com.selvitor.coachbase.draw;

import android.graphics.Path;
import android.graphics.PathEffect;

import com.coachbase.coach.serializable.FloatPoint;

import java.util.ArrayList;

public final class DrawPath {
	/*
	 *  DrawPath holds something drawn onto the canvas: its path, clip path, color,
	 *  line style, path effect and the points it was drawn through.
	 */
	
	private int color = -16777216;
	private Path path = new Path();
	private Path clipPath;
	private int lineStyle;
	private ArrayList<FloatPoint> points = new ArrayList<FloatPoint>();
	private PathEffect pathEffect = null;

	public Path getPath() {
		return path;
	}

	/**
	 * Only the path gets the move; the point list is filled separately through addPoint.
	 */
	public void moveTo(float x, float y) {
		path.moveTo(x, y);
	}

	public void setClipPath(Path clipPath) {
		this.clipPath = clipPath;
	}

	public Path getClipPath() {
		return clipPath;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Until this is called the color is -16777216, which is 0xFF000000, opaque black.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public int getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}

	public void addPoint(float x, float y) {
		points.add(new FloatPoint(x, y));
	}

	public PathEffect getPathEffect() {
		return pathEffect;
	}

	public void setPathEffect(PathEffect pathEffect) {
		this.pathEffect = pathEffect;
	}

	/**
	 * Returns the list held by this object, so a caller's changes alter this stroke's points.
	 */
	public ArrayList<FloatPoint> getPoints() {
		return points;
	}

}
