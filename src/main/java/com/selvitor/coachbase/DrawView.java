/*
 * Freehand drawing layer: touches build DrawPath strokes whose shape, dash and end marker come
 * from one row of AppConfig.lineStyleTable per stroke. onDraw copies a screen-sized offscreen
 * bitmap to the screen, then paints the stroke in progress and any pending list into that bitmap,
 * so those marks appear from the next redraw on; the page counter is drawn on top. Direct touches,
 * forwarded events, saved LineInfo data and rescaleStrokes all build strokes through extendLine,
 * drawWave and addEndMarker. These share currentStroke, lastX, lastY and angle, so one stroke must
 * be finished before the next begins.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.coachbase.coach.serializable.FloatPoint;
import com.coachbase.coach.serializable.LineInfo;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.DrawPath;

import java.util.ArrayList;

public final class DrawView extends View {
	/**
	 * Transparent layer that holds every painted stroke; clearCanvas replaces it rather than
	 * erasing it.
	 */
	private Bitmap bitmap = Bitmap.createBitmap(AppConfig.screenWidth, AppConfig.screenHeight, Bitmap.Config.ARGB_8888);
	private Canvas canvas;

	private Paint paint;
	private Paint textPaint;

	/**
	 * Scratch path reused by drawWave for one wave before it is appended to the stroke.
	 */
	private Path tempPath;
	/**
	 * Stroke being built; loadLine and rescaleStrokes also leave it at the last stroke they build,
	 * and onDraw keeps painting whatever it refers to.
	 */
	private DrawPath currentStroke;
	/**
	 * Used by undo, history snapshots and getStrokes; onTouchEvent adds each new stroke on touch
	 * down, while dispatchTouch adds none.
	 */
	private ArrayList<DrawPath> strokes;

	/**
	 * Static, so the most recently constructed DrawView sets the width every instance draws with.
	 */
	private static float strokeWidth;
	private static float halfStrokeWidth;

	/**
	 * The last accepted point and, in angle, the direction in degrees of the segment ending there;
	 * addEndMarker anchors and rotates the marker with them.
	 */
	private float lastX;
	private float lastY;
	private float angle;

	private Matrix matrix;

	/**
	 * A 30 by 30 pixel box centred on the last accepted point; moves that stay inside it are
	 * ignored.
	 */
	private RectF touchRect;
	private RectF dirtyRect;

	/**
	 * Set once a move leaves touchRect; on touch up it decides between ending the stroke with a
	 * marker and treating the touch as a tap.
	 */
	private boolean moved = false;

	private int amplitude = 4;
	private PathEffect dashEffect;

	/**
	 * While non-null, onDraw repaints this list into the bitmap on every pass; showStrokes sets it
	 * for one pass only, and undo points it at strokes.
	 */
	private ArrayList<DrawPath> pendingStrokes;
	private int pointX;
	private int pointY;
	private Rect bounds;
	private int pageNumber;

	public DrawView(Context context) {
		super(context);

		dirtyRect = new RectF();

		bitmap.eraseColor(0);
		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.TRANSPARENT);

		// With scaleFactor 2, strokeWidth is 4.5 and halfStrokeWidth 2.25.
		strokeWidth = 0.5f + 2 * AppConfig.scaleFactor;
		halfStrokeWidth = strokeWidth / 2;

		// Dash pattern of 3 on and 2 off, scaled; with scaleFactor 2 that is 6 pixels drawn and 4
		// skipped.
		dashEffect = new DashPathEffect(new float[] { 3 * AppConfig.scaleFactor, 2 * AppConfig.scaleFactor }, 0);
		// The compound assignment truncates to int, so scaleFactor 1.5 gives 6 and 1.33 gives 5.
		amplitude *= AppConfig.scaleFactor;

		tempPath = new Path();
		touchRect = new RectF();
		matrix = new Matrix();

		paint = new Paint();
		strokes = new ArrayList<DrawPath>();
		pendingStrokes = new ArrayList<DrawPath>();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Area the shifted tap point must fall in for marker mode to add a marker; with width 800
		// and scaleFactor 2 its right edge is 719.
		bounds = new Rect(
							0,
							0,
							(int) (AppConfig.screenWidth - (40 * AppConfig.scaleFactor + 0.5f)),
							(int) ((AppConfig.screenHeight - AppConfig.topBarHeight) - (40 * AppConfig.scaleFactor + 0.5f)));
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// The bitmap reaches the screen before anything below paints into it, so new marks become
		// visible on the next redraw.
		canvas.drawBitmap(bitmap, 0, 0, paint);

		if (currentStroke != null) {
			resetPaint();
			paint.setPathEffect(currentStroke.getPathEffect());

			int color = currentStroke.getColor();
			// A color of -1 is painted as 0, fully transparent, which with the default blending
			// leaves the bitmap unchanged.
			if (color == -1) {
				paint.setColor(0);
			}
			else {
				paint.setColor(color);
			}

			Path path = currentStroke.getPath();
			path.offset(0, 0);

			// this.canvas is the bitmap's canvas, not the screen canvas passed in, so the stroke
			// so far is repainted into the bitmap each pass.
			this.canvas.drawPath(path, paint);

			// When lineStyleTable column 2 is 3, the marker keeps the stroke paint, dash included.
			// Otherwise the paint is reset so the marker is solid.
			if (currentStroke.getClipPath() != null) {
				if (AppConfig.lineStyleTable[currentStroke.getLineStyle()][2] != 3) {
					resetPaint();

					color = currentStroke.getColor();
					if (color == -1) {
						paint.setColor(0);
					}
					else {
						paint.setColor(color);
					}
				}

				this.canvas.drawPath(currentStroke.getClipPath(), paint);
			}
		}

		drawStrokes();

		// Draws "page/stepCount" only when stepCount > 0. With screenWidth 800 a tablet gets text
		// size 32 at x 376; a phone gets size 64 at x 16.
		if (AppConfig.stepCount > 0) {
			textPaint.setTextAlign(Paint.Align.LEFT);
			textPaint.setColor(Color.BLACK);
			textPaint
					.setTextSize((int) (MainActivity.isTablet ? (double) (AppConfig.screenWidth * 0.04)
								: AppConfig.screenWidth * 0.08));
			canvas.drawText(
							pageNumber + "/" + AppConfig.stepCount,
							(MainActivity.isTablet ? (float) AppConfig.screenWidth * 0.47f
										: (float) AppConfig.screenWidth * 0.02f),
							(MainActivity.isTablet ? AppConfig.topBarHeight + 10 : (float) AppConfig.screenHeight * 0.1f),
							textPaint);
		}

		Log.e("ondraw", "true");
		super.onDraw(canvas);
	}

	/**
	 * Swaps in a fresh transparent bitmap and drops the stroke in progress; the strokes list is
	 * kept, so a later showStrokes can repaint it.
	 */
	public final void clearCanvas() {
		bitmap = Bitmap.createBitmap(AppConfig.screenWidth, AppConfig.screenHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0);

		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.TRANSPARENT);

		currentStroke = null;

		invalidate();
	}

	/**
	 * Appends a straight segment to (x, y) and stores its direction for addEndMarker; needs
	 * currentStroke set and lastX, lastY at the previous point.
	 */
	private void extendLine(float x, float y) {
		float dx = x - lastX;
		float dy = y - lastY;

		angle = (float) Math.toDegrees(Math.atan2(dy, dx));

		currentStroke.getPath().lineTo(x, y);
		currentStroke.addPoint(x, y);

		lastX = x;
		lastY = y;
	}

	/**
	 * Adds one wave of fixed length waveLen from the last point toward (x, y): eight points are
	 * laid along +x, then the path and its end point are rotated to the segment's angle. Only the
	 * direction of (x, y) is used, so a 50 pixel move with scaleFactor 1 still advances 20.
	 */
	private void drawWave(float x, float y) {
		float dx = x - lastX;
		float dy = y - lastY;
		float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		// Shorter moves add nothing and leave lastX, lastY in place, so the distance builds up
		// over later moves.
		if (distance < 20 * AppConfig.scaleFactor) {
			return;
		}

		float temp[] = new float[2];
		float waveLen = 20 * AppConfig.scaleFactor;

		// start building the curve
		tempPath.reset();
		tempPath.moveTo(lastX, lastY);

		for (int i = 1; i <= 8; i++) {
			float x1 = i * waveLen / 8;
			// With amplitude 4 the offsets for i = 1 to 8 are about 2.8, 4, 2.8, 0, -2.8, -4, -2.8
			// and 0, one full sine period.
			float y1 = (float) (lastY + amplitude * Math.sin(i * Math.PI / 4));
			tempPath.lineTo(lastX + x1, y1);
		}

		temp[0] = waveLen + lastX;
		temp[1] = (float) (lastY + amplitude * Math.sin(2 * Math.PI));

		// The end point is mapped through the same rotation, so the next segment starts where this
		// wave ends.
		matrix.reset();
		matrix.setRotate(angle, lastX, lastY);
		matrix.mapPoints(temp);

		tempPath.transform(matrix);
		currentStroke.getPath().addPath(tempPath);
		currentStroke.addPoint(temp[0], temp[1]);

		lastX = temp[0];
		lastY = temp[1];

		this.angle = angle;
	}

	/**
	 * The marker shape comes from lineStyleTable column 2: 1 none, 2 arrowhead, 3 cross bar, 4 a 25 *
	 * scaleFactor tail with arrowhead. It is drawn pointing along +x, then rotated by the last
	 * segment's angle. Other values add nothing.
	 */
	private void addEndMarker() {
		if (currentStroke == null) {
			return;
		}

		Path path = null;

		switch (AppConfig.lineStyleTable[currentStroke.getLineStyle()][2]) {
			case 1:
				return;

			case 2:
				path = new Path();
				path.setFillType(Path.FillType.WINDING);
				path.moveTo(lastX - 15 * AppConfig.scaleFactor, lastY - 10 * AppConfig.scaleFactor);
				path.lineTo(lastX, lastY);
				path.lineTo(lastX - 15 * AppConfig.scaleFactor, lastY + 10 * AppConfig.scaleFactor);
				break;

			case 3:
				path = new Path();
				path.moveTo(lastX, lastY);
				path.lineTo(lastX, lastY - 15 * AppConfig.scaleFactor);

				path.moveTo(lastX, lastY);
				path.lineTo(lastX, lastY + 15 * AppConfig.scaleFactor);
				path.close();
				break;

			case 4:
				path = new Path();
				// line
				path.moveTo(lastX, lastY);
				path.lineTo(lastX + 25 * AppConfig.scaleFactor, lastY);

				// the arrow head
				path.moveTo(lastX + 15 * AppConfig.scaleFactor, lastY - 10 * AppConfig.scaleFactor);
				path.lineTo(lastX + 25 * AppConfig.scaleFactor, lastY);
				path.lineTo(lastX + 15 * AppConfig.scaleFactor, lastY + 10 * AppConfig.scaleFactor);
				break;
		}

		if (path != null) {
			// Rotating about (lastX, lastY) keeps the tip at the stroke end; since screen y grows
			// downward, angle 90 turns an arrowhead to point down.
			matrix.reset();
			matrix.setRotate(angle, lastX, lastY);
			path.transform(matrix);

			// Stored as the stroke's clip path, which onDraw and drawStrokes paint as the end
			// marker.
			currentStroke.setClipPath(path);
		}
	}

	/**
	 * Base paint every stroke and marker starts from, so color and dash from one stroke never
	 * carry into the next.
	 */
	private void resetPaint() {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.BEVEL);
		paint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Paints each pending stroke and its marker into the bitmap with the same color and marker
	 * rules onDraw uses for the stroke in progress.
	 */
	private void drawStrokes() {
		int size;
		if (pendingStrokes != null) {
			size = pendingStrokes.size();

			for (int i = 0; i < size; i++) {
				resetPaint();
				DrawPath path = pendingStrokes.get(i);

				paint.setPathEffect(path.getPathEffect());
				int color = path.getColor();
				if (color == -1) {
					paint.setColor(0);
				}
				else {
					paint.setColor(color);
				}

				Path temp = path.getPath();
				temp.offset(0, 0);
				canvas.drawPath(temp, paint);
				temp.offset(0, 0);

				if (path.getClipPath() != null) {
					if (AppConfig.lineStyleTable[path.getLineStyle()][2] != 3) {
						resetPaint();
						color = path.getColor();

						if (color == -1) {
							paint.setColor(0);
						}
						else {
							paint.setColor(color);
						}
					}
					canvas.drawPath(path.getClipPath(), paint);
				}
			}
		}
	}

	/**
	 * Paints pending into the bitmap once, then clears pendingStrokes so onDraw does not repaint
	 * it; pending must be non-null.
	 */
	public final void showStrokes(ArrayList<DrawPath> pending) {
		pendingStrokes = pending;

		Log.i("line-show", "" + pendingStrokes.size());

		drawStrokes();
		pendingStrokes = null;

		invalidate();
	}

	/**
	 * Handles direct touches. The first touch while the info panel shows only hides it. A touch
	 * that never leaves the box around its start is a tap: its stroke is dropped and, in marker
	 * mode, a marker may be added.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean processed = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (MainActivity.infoPanel.getVisibility() == View.VISIBLE) {
					MainActivity.infoPanel.startAnimation(MainActivity.fadeOutAnimation);
					MainActivity.infoPanel.setVisibility(View.INVISIBLE);
					// processed stays false, so the view declines this gesture and gets none of
					// its later events.
					break;
				}
				else {
					float eventX = event.getX();
					float eventY = event.getY();

					// A down within 15 pixels on each axis of the last accepted point starts no
					// new stroke, so the following moves extend the previous one.
					if (touchRect.contains(eventX, eventY) == false) {
						moved = false;
						lastX = eventX;
						lastY = eventY;

						touchRect.set(eventX - 15, eventY - 15, eventX + 15, eventY + 15);
						dirtyRect.set((int) (eventX - 15), (int) (eventY - 15), (int) (eventX + 15), (int) (eventY + 15));

						currentStroke = new DrawPath();
						currentStroke.addPoint(eventX, eventY);
						currentStroke.setColor(AppConfig.penColor);
						// The stored value is used as the row index into lineStyleTable, not as a
						// pixel width.
						currentStroke.setLineStyle(AppConfig.lineStyle);

						currentStroke.moveTo(eventX, eventY);

						if (AppConfig.lineStyleTable[AppConfig.lineStyle][1] == 2) {
							currentStroke.setPathEffect(dashEffect);
						}

						// Added on touch down, so a tap has to take it back out on touch up.
						strokes.add(currentStroke);
					}

					invalidate();
				}

				processed = true;
				break;

			case MotionEvent.ACTION_MOVE:
				if (currentStroke != null) {
					float eventX = event.getX();
					float eventY = event.getY();

					if (touchRect.contains(eventX, eventY) == false) {
						moved = true;
						dirtyRect.left = (int) Math.min(dirtyRect.left, eventX);
						dirtyRect.right = (int) Math.max(dirtyRect.right, eventX);
						dirtyRect.top = (int) Math.min(dirtyRect.top, eventY);
						dirtyRect.bottom = (int) Math.max(dirtyRect.bottom, eventY);

						touchRect.set(eventX - 15, eventY - 15, eventX + 15, eventY + 15);

						// lineStyleTable column 0 chooses the shape: 1 straight line, 2 wave. Other
						// values record nothing.
						switch (AppConfig.lineStyleTable[currentStroke.getLineStyle()][0]) {
							case 1:
								extendLine(eventX, eventY);
								break;

							case 2:
								drawWave(eventX, eventY);
								break;
						}
					}

					dirtyRect.left = (int) (dirtyRect.left - halfStrokeWidth) - 30;
					dirtyRect.right = (int) (dirtyRect.right + halfStrokeWidth) + 30;
					dirtyRect.top = (int) (dirtyRect.top - halfStrokeWidth) - 30;
					dirtyRect.bottom = (int) (dirtyRect.bottom + halfStrokeWidth) + 30;
					invalidate();
				}

				processed = true;
				break;

			case MotionEvent.ACTION_UP:
				if (moved) {
					addEndMarker();

					invalidate();
				}
				else {
					strokes.remove(currentStroke);
					// The next down starts a new stroke, even near this tap.
					touchRect.setEmpty();
					if (AppConfig.markerMode) {
						float temp[] = new float[2];
						// Shifted up and left by 15 * scaleFactor before the bounds check; a tap
						// at (100, 100) with scaleFactor 2 tests and places (70, 70).
						temp[0] = (int) (event.getX() - 15 * AppConfig.scaleFactor);
						temp[1] = (int) (event.getY() - 15 * AppConfig.scaleFactor);

						if (bounds.contains((int) temp[0], (int) temp[1]) == true) {
							MainActivity.lineupView.addMarker(
																(int) temp[0],
																(int) temp[1],
																AppConfig.markerType);
						}
					}
				}

				processed = true;
				break;

			// Other actions, such as cancel, fall back to the View's handling.
			default:
				processed = super.onTouchEvent(event);
				break;
		}

		return processed;
	}

	/**
	 * Builds strokes like onTouchEvent for forwarded events whose coordinates the caller supplies,
	 * except that a down always starts a new stroke, the stroke is not added to strokes, and touch
	 * up without movement does nothing.
	 */
	public final void dispatchTouch(MotionEvent event, float eventX, float eventY) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				moved = false;

				lastX = eventX;
				lastY = eventY;

				touchRect.set(eventX - 15, eventY - 15, eventX + 15, eventY + 15);

				currentStroke = new DrawPath();
				currentStroke.addPoint(eventX, eventY);
				currentStroke.setColor(AppConfig.penColor);
				currentStroke.setLineStyle(AppConfig.lineStyle);

				currentStroke.moveTo(eventX, eventY);

				if (AppConfig.lineStyleTable[AppConfig.lineStyle][1] == 2) {
					currentStroke.setPathEffect(dashEffect);
				}

				Log.e("", "true");
				invalidate();
				break;

			case MotionEvent.ACTION_MOVE:
				if (currentStroke != null) {
					if (touchRect.contains(eventX, eventY) == false) {
						moved = true;
						touchRect.set(eventX - 15, eventY - 15, eventX + 15, eventY + 15);

						switch (AppConfig.lineStyleTable[currentStroke.getLineStyle()][0]) {
							case 1:
								extendLine(eventX, eventY);
								break;

							case 2:
								drawWave(eventX, eventY);
								break;
						}
					}
				}

				invalidate();
				break;

			case MotionEvent.ACTION_UP:
				if (moved) {
					addEndMarker();

					invalidate();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Index i of getX, getY, getColor and getStyle describes one stroke, so getColor and getStyle
	 * need at least as many entries as getX. Every y is shifted by yOffset, and single-point
	 * lines get no end marker.
	 */
	public final void loadLine(LineInfo newLine) {
		if (newLine == null) {
			return;
		}

		int offset = AppConfig.yOffset;
		ArrayList<ArrayList<Integer>> lineX = newLine.getX();
		ArrayList<ArrayList<Integer>> lineY = newLine.getY();

		for (int i = 0; i < lineX.size(); i++) {
			currentStroke = new DrawPath();

			currentStroke.setColor(newLine.getColor()[i]);
			currentStroke.setLineStyle(newLine.getStyle()[i]);
			if (AppConfig.lineStyleTable[newLine.getStyle()[i]][1] == 2) {
				currentStroke.setPathEffect(dashEffect);
			}

			ArrayList<Integer> x = lineX.get(i);
			ArrayList<Integer> y = lineY.get(i);

			// The first point only moves the pen and sets lastX, lastY; each later point is joined
			// with the shape from lineStyleTable column 0.
			boolean movePoint = true;
			for (int j = 0; j < x.size(); j++) {
				if (movePoint) {
					lastX = x.get(j);
					lastY = y.get(j) + offset;

					currentStroke.addPoint(x.get(j), y.get(j) + offset);
					currentStroke.moveTo(x.get(j), y.get(j) + offset);

					movePoint = false;
				}
				else {
					switch (AppConfig.lineStyleTable[currentStroke.getLineStyle()][0]) {
						case 1:
							extendLine(x.get(j), y.get(j) + offset);
							break;

						case 2:
							drawWave(x.get(j), y.get(j) + offset);
							break;
					}

					if (j == x.size() - 1) {
						addEndMarker();
					}
				}
			}

			// A stroke with an empty point list is still added.
			strokes.add(currentStroke);
		}
	}

	/**
	 * Loads each LineInfo in turn and saves a shallow copy of strokes after each, so entry i holds
	 * the strokes present after step i. With linesEmpty false they pile up on what strokes held
	 * before, giving sizes 2 then 5 for inputs of 2 and 3 strokes on an empty list; with true each
	 * entry holds only its own step's strokes. Returns null for a null list.
	 */
	public final ArrayList<ArrayList<DrawPath>> buildHistory(ArrayList<LineInfo> lineList, boolean linesEmpty) {
		if (lineList == null) {
			return null;
		}
		else {
			ArrayList<ArrayList<DrawPath>> history = new ArrayList<ArrayList<DrawPath>>();

			for (int i = 0; i < lineList.size(); i++) {
				LineInfo info = lineList.get(i);
				if (linesEmpty) {
					clearStrokes();
				}
				loadLine(info);

				history.add((ArrayList<DrawPath>) strokes.clone());
			}

			return history;
		}
	}

	/**
	 * Drops the last stroke and queues the rest for repainting into the bitmap; the bitmap itself
	 * is only replaced by clearCanvas.
	 */
	public final void undo() {
		currentStroke = null;
		if (strokes != null && strokes.size() != 0) {
			strokes.remove(strokes.size() - 1);
			pendingStrokes = strokes;
		}
	}

	/**
	 * Rebuilds the given list in place with remapped points, in integer math. With screenWidth
	 * 800 and screenHeight - topBarHeight 800, orientation 0 maps (400,200) to (600,200).
	 */
	public final void rescaleStrokes(ArrayList<DrawPath> paths) {
		// The shallow copy keeps the old strokes while paths is emptied and refilled with newly
		// built ones.
		ArrayList<DrawPath> oldPathList = (ArrayList<DrawPath>) paths.clone();
		Log.e("adjustPath", "" + oldPathList.size());

		paths.clear();
		int orientation;
		// Evaluates to 1 exactly when halfCourt differs from isTablet.
		orientation = AppConfig.halfCourt ? 1 : 0;

		if (MainActivity.isTablet) {
			orientation = AppConfig.halfCourt ? 0 : 1;
		}

		int size = oldPathList.size();
		for (int i = 0; i < size; i++) {
			currentStroke = new DrawPath();
			currentStroke.setColor(oldPathList.get(i).getColor());
			currentStroke.setLineStyle(oldPathList.get(i).getLineStyle());

			if (AppConfig.lineStyleTable[oldPathList.get(i).getLineStyle()][1] == 2) {
				currentStroke.setPathEffect(dashEffect);
			}

			ArrayList<FloatPoint> points = oldPathList.get(i).getPoints();
			boolean movePoint = true;

			for (int j = 0; j < points.size(); j++) {
				// Points are truncated to int and each formula multiplies before dividing, so
				// every result rounds toward zero.
				pointX = (int) points.get(j).getX();
				pointY = (int) points.get(j).getY();

				switch (orientation) {

					case 0:
						int temp = AppConfig.screenWidth - pointY * AppConfig.screenWidth / (AppConfig.screenHeight - AppConfig.topBarHeight);
						pointY = pointX * (AppConfig.screenHeight - AppConfig.topBarHeight) / (AppConfig.screenWidth * 2);
						pointX = temp;
						if (MainActivity.isTablet) {
							// On tablets case 0 multiplies y by 4 and case 1 divides x by 4.
							pointY = pointY * 4;
						}
						break;

					case 1:
						// Case 1 undoes case 0 on phones: with the sizes in the method comment,
						// (600, 200) maps back to (400, 200).
						temp = (AppConfig.screenWidth - pointX) * (AppConfig.screenHeight - AppConfig.topBarHeight) / AppConfig.screenWidth;
						pointX = pointY * AppConfig.screenWidth * 2
									/ (AppConfig.screenHeight - AppConfig.topBarHeight);
						pointY = temp;
						if (MainActivity.isTablet) {
							pointX = (int) (pointX / 4.0f);
						}
						break;
				}

				if (movePoint) {
					lastX = pointX;
					lastY = pointY;

					currentStroke.addPoint(pointX, pointY);
					currentStroke.moveTo(pointX, pointY);

					movePoint = false;
				}
				else {
					switch (AppConfig.lineStyleTable[currentStroke.getLineStyle()][0]) {
						case 1:
							extendLine(pointX, pointY);
							break;

						case 2:
							drawWave(pointX, pointY);
							break;
					}

					if (j == points.size() - 1) {
						addEndMarker();
					}
				}
			}

			paths.add(currentStroke);
		}

		// currentStroke is left at the last rebuilt stroke.
		showStrokes(paths);
	}

	/**
	 * Clears the lists in place, so the list returned by getStrokes, and pendingStrokes when undo
	 * made it the same list, are emptied too.
	 */
	public final void clearStrokes() {
		if (pendingStrokes != null) {
			pendingStrokes.clear();
		}

		if (strokes != null) {
			strokes.clear();
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public final ArrayList<DrawPath> getStrokes() {
		return this.strokes;
	}

	/**
	 * Later touches and loads add to the list given here, so it must not be null.
	 */
	public final void setStrokes(ArrayList<DrawPath> strokes) {
		this.strokes = strokes;
	}

	public final DrawPath getCurrentStroke() {
		return this.currentStroke;
	}

	/**
	 * No redraw is requested, so the counter changes on the next onDraw.
	 */
	public final void setPageNumber(int number) {
		this.pageNumber = number;
	}
}
