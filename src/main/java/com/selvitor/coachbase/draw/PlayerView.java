package com.selvitor.coachbase.draw;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitor.coachbase.MainActivity;
import com.selvitor.coachbase.R;
import com.selvitor.coachbase.data.AppConfig;

import java.util.ArrayList;

/**
 * The avatar and number sit in one inflated container, and the name label is a separate child;
 * both are placed by left and top margins inside this FrameLayout. A drag doubles the icon around
 * its center, and the release restores its size and clamps it to the court.
 */
public final class PlayerView extends FrameLayout {

	// Represents the player on the court

	private ImageView avatar;
	private TextView numberLabel;
	private TextView nameLabel;
	private View container;

	/**
	 * These hold the container's left and top margins (its top-left corner), not its center.
	 */
	private float posX, posY; // current position
	private float centerX, centerY;
	private float lastTouchX, lastTouchY;
	private int left; // left coordinate
	private int top; // top coordinate
	private int right; // right coordinate
	private int bottom; // bottom coordinate
	/**
	 * These are 0 until setWidth, setHeight or setSize is called. An empty hit Rect never contains
	 * a point, so such a view ignores touches.
	 */
	private int width, height;
	private Context context;
	private ArrayList<DrawPath> history = null;
	PlayerView self;

	private boolean draggable = true;
	private boolean chained = false;
	private PlayerView linked = null;

	private LayoutInflater inflater;
	int mode;

	/**
	 * The id lives only in this field because super.setId is never called.
	 */
	private int id = -1;

	public PlayerView(Context context, float posX, float posY) {
		super(context);

		this.context = context;

		inflater = LayoutInflater.from(context);

		// Inflate the layout
		container = inflater.inflate(R.layout.playerview, null);
		numberLabel = (TextView) container.findViewById(R.id.playernumber);
		avatar = (ImageView) container.findViewById(R.id.playerimg);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) posX;
		params.topMargin = (int) posY;
		params.gravity = Gravity.LEFT;

		// Add the player view on the court
		addView(container, params);

		// The player name text field
		nameLabel = new TextView(this.context);
		nameLabel
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.context
						.getResources()
						.getDimension(
								MainActivity.isTablet ? R.dimen.playername_textsize_large
										: R.dimen.playername_textsize_default));
		nameLabel.setSingleLine(false);
		// The label's width and its offset below posY both come from AppConfig.playerSize.
		FrameLayout.LayoutParams paramsName = new FrameLayout.LayoutParams(
				(int) AppConfig.playerSize, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsName.leftMargin = (int) posX;
		paramsName.topMargin = (int) (AppConfig.playerSize + posY);
		paramsName.gravity = Gravity.LEFT;

		nameLabel.setLayoutParams(paramsName);
		nameLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(nameLabel);

		this.posX = posX;
		this.posY = posY;

		self = this;
	}

	public final void placeAt(float x, float y) {
		// Just move to the given coordinates
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) x;
		params.topMargin = (int) y;
		params.gravity = Gravity.LEFT;
		// The right and bottom margins are the court space left after this view: screenWidth
		// wide and screenHeight - topBarHeight tall. For example, screen width 800, x 100 and width
		// 60 give a rightMargin of 640. The fresh WRAP_CONTENT params also drop any enlarged drag
		// size.
		params.rightMargin = AppConfig.screenWidth - params.leftMargin
				- this.width;
		params.bottomMargin = AppConfig.screenHeight - AppConfig.topBarHeight
				- params.topMargin - this.height;

		container.setLayoutParams(params);

		FrameLayout.LayoutParams paramsName = new FrameLayout.LayoutParams(
				(int) AppConfig.playerSize, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsName.leftMargin = (int) x;
		paramsName.topMargin = (int) (AppConfig.playerSize + y);
		paramsName.gravity = Gravity.LEFT;
		nameLabel.setLayoutParams(paramsName);

		posX = x;
		posY = y;
	}

	// Taps counted within the double-tap timeout
	int tapCount;

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		// Returning false on ACTION_DOWN means no further events of that gesture reach this view.
		if (MainActivity.isPlaying) {
			// Cannot chage the positions when the animation is playing
			return false;
		}

		// Touch coordinates
		final float x = event.getX();
		final float y = event.getY();

		final Rect viewRect;
		// These are the live params objects; each change is applied by passing them back to
		// setLayoutParams.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) avatar
				.getLayoutParams();
		FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) container
				.getLayoutParams();
		FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) nameLabel
				.getLayoutParams();

		switch (event.getAction()) {
		// Image touched
		case MotionEvent.ACTION_DOWN:
			left = container.getLeft();
			top = container.getTop();
			right = container.getRight();
			bottom = container.getBottom();
			centerX = left + (right - left) / 2f;
			centerY = top + (bottom - top) / 2f;
			viewRect = new Rect(left, top, left + width, top + height);
			// Touch coordinates are relative to this view, and so are the child container's
			// bounds. The hit box uses the stored width and height, not the container's measured
			// size.
			if (viewRect.contains((int) x, (int) y)) {
				// User touched the player icon

				// User may want to draw a direction during the touch
				if (this.mode == 0 && AppConfig.stepCount > 0) {
					// Add path data for a direction
					MainActivity.courtView.dispatchTouch(event, centerX, centerY);
				}

				// The remaining part of this block will be to modify the player
				// icon size to reflect that the user is touching the icon
				params2.width = width * 2;
				params2.height = height * 2;
				// The margin is the center minus the full width, so the doubled box stays
				// centered. For example, center 130 and width 60 give margin 70 and a box from 70
				// to 190.
				params2.leftMargin = (int) (centerX - width);
				params2.topMargin = (int) (centerY - height);

				container.setLayoutParams(params2);

				params.width = width * 2;
				params.height = height * 2;

				avatar.setLayoutParams(params);

				params3.width = (int) (AppConfig.playerSize * 2f);
				params3.leftMargin = params2.leftMargin;
				params3.topMargin = params2.topMargin + (height * 2);

				nameLabel.setLayoutParams(params3);

				lastTouchX = x;
				lastTouchY = y;

				return true;
			} else
				return false;
		case MotionEvent.ACTION_MOVE:
			// The center moves by the finger's delta, so the finger-to-center offset set at
			// touch-down is kept.
			centerX += x - lastTouchX;
			centerY += y - lastTouchY;

			// User may want to continue drawing a direction
			if (this.mode == 0 && AppConfig.stepCount > 0) {
				// Add path data for a direction
				MainActivity.courtView.dispatchTouch(event, centerX, centerY);
			}

			params2.leftMargin = (int) (centerX - width);
			params2.topMargin = (int) (centerY - height);

			container.setLayoutParams(params2);

			params3.leftMargin = params2.leftMargin;
			params3.topMargin = params2.topMargin + (height * 2);

			nameLabel.setLayoutParams(params3);

			lastTouchX = x;
			lastTouchY = y;

			// Move linked player view
			if (this.chained && linked != null) {
				// This evaluates to centerX - width/2 + attachRadius, the same x that ACTION_UP
				// uses, because the drag margin is centerX - width.
				linked.placeAt(params2.leftMargin + width / 2 + AppConfig.attachRadius,
						centerY - (linked.height / 2));
			}

			return true;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			// Stop drawing

			// Add path to history when user lifts the finger
			if (this.mode == 0 && AppConfig.stepCount > 0) {
				// Add path data for a direction
				MainActivity.courtView.dispatchTouch(event, centerX, centerY);

				// The history is created lazily. It stays null for views that never record a
				// direction, and rotate then skips restoring paths.
				if (this.history == null) {
					this.history = new ArrayList<DrawPath>();
				}
				DrawPath currentPath = MainActivity.courtView.getCurrentStroke();

				// Save only paths with more than one point
				if (currentPath != null && currentPath.getPoints().size() > 1) {
					this.history.add(currentPath);
				}
			}

			params2.width = width;
			params2.height = height;
			params2.leftMargin = (int) (centerX - width / 2f);
			params2.topMargin = (int) (centerY - height / 2f);
			// A negative right or bottom margin means the view overhangs that court edge.
			params2.rightMargin = AppConfig.screenWidth - params2.leftMargin
					- params2.width;
			params2.bottomMargin = AppConfig.screenHeight
					- AppConfig.topBarHeight - params2.topMargin
					- params2.height;

			// Limit the player's position within the court area
			if (params2.leftMargin < 0) {
				params2.rightMargin += -params2.leftMargin;
				params2.leftMargin = 0;
			}
			if (params2.rightMargin < 0) {
				params2.leftMargin += params2.rightMargin;
				params2.rightMargin = 0;
			}
			if (params2.topMargin < 0) {
				params2.bottomMargin += -params2.topMargin;
				params2.topMargin = 0;
			}
			if (params2.bottomMargin < 0) {
				params2.topMargin += params2.bottomMargin;
				params2.bottomMargin = 0;
			}

			container.setLayoutParams(params2);

			params.width = width;
			params.height = height;

			avatar.setLayoutParams(params);

			params3.width = (int) AppConfig.playerSize;
			params3.leftMargin = params2.leftMargin;
			params3.topMargin = params2.topMargin + height;

			nameLabel.setLayoutParams(params3);

			// The clamped top-left is stored for rotate and for getX and getY.
			posX = params2.leftMargin;
			posY = params2.topMargin;

			// Track the move of a player without a linked view
			if (AppConfig.attachBall && this.linked == null) {
				MainActivity.playerManager.attachToNearest(self, centerX, centerY);
			}

			// Move linked player view along
			if (this.chained && this.linked != null) {
				linked
						.placeAt(params2.leftMargin + AppConfig.attachRadius,
								centerY - (linked.height / 2));
			}

			// Detect double or single tap
			tapCount++;
			// Only the first release in a window posts a task. A second release before
			// getDoubleTapTimeout sets tapCount to 2, which the task checks. Mode 0 posts
			// singleTap, mode 1 posts nothing, and any other mode posts doubleTap.
			if (tapCount == 1 && this.mode != 1) {
				if (this.mode == 0) {
					this.postDelayed(singleTap, ViewConfiguration
							.getDoubleTapTimeout());
				} else {
					this.postDelayed(doubleTap, ViewConfiguration
							.getDoubleTapTimeout());
				}
			}

			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * This maps the top-left corner to the other court orientation. With S = screenWidth, H =
	 * screenHeight - topBarHeight and correction c, take S=800, H=400, c=30.5 and corner
	 * (200,100). Case 0 gives (800-200-30.5, 200*400/1600) = (569.5, 50). Case 1 maps that back to
	 * (200, 100). The tablet factors 4 and /4 also cancel on a round trip. Other orientation
	 * values skip the mapping but still place the view and restore paths.
	 */
	public final void rotate(int orientation) {
		// Recalculate the position for the other court orientation

		float tappingCorrection = 30f * AppConfig.scaleFactor + 0.5f;

		if (MainActivity.isTablet) {
			tappingCorrection = 114f;
		}

		float tmpX, tmpY;
		switch (orientation) {
		case 0:
			// When both coordinates are negative, nothing is moved or restored.
			if (posX < 0f && posY < 0f) {
				return;
			}
			tmpX = AppConfig.screenWidth - posY * AppConfig.screenWidth
					/ (AppConfig.screenHeight - AppConfig.topBarHeight)
					- tappingCorrection;
			tmpY = posX * (AppConfig.screenHeight - AppConfig.topBarHeight)
					/ (AppConfig.screenWidth * 2);
			posX = tmpX;
			posY = tmpY;

			if (MainActivity.isTablet) {
				posY *= 4f;
			}
			break;
		case 1:
			if (posX < 0f && posY < 0f) {
				return;
			}

			tmpY = (AppConfig.screenWidth - (tappingCorrection + posX))
					* (AppConfig.screenHeight - AppConfig.topBarHeight)
					/ AppConfig.screenWidth;
			tmpX = posY * AppConfig.screenWidth * 2
					/ (AppConfig.screenHeight - AppConfig.topBarHeight);
			posX = tmpX;
			posY = tmpY;

			if (MainActivity.isTablet) {
				posX /= 4f;
			}
			break;
		}
		placeAt(posX, posY);

		// Restore the drawn paths
		if (this.history != null) {
			MainActivity.courtView.rescaleStrokes(this.history);
		}
	}

	@SuppressLint("NewApi")
	public final void animateTo(float[] x, float[] y) {
		// ValueAnimator has no target, so "x" and "y" are only keys that PositionUpdateListener
		// reads back. Each array is a sequence of keyframes.
		ValueAnimator anim = ValueAnimator
				.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("x", x),
						PropertyValuesHolder.ofFloat("y", y));
		anim
				.setDuration(AppConfig.stepDurationMillis);
		anim.setRepeatCount(0);

		anim.start();
		anim
				.addUpdateListener(new PositionUpdateListener(this));
	}

	public final void updateNameVisibility() {
		// INVISIBLE keeps the label's layout space, unlike GONE.
		if (AppConfig.showPlayerNames) {
			nameLabel.setVisibility(View.VISIBLE);
		} else {
			nameLabel.setVisibility(View.INVISIBLE);
		}
	}

	final Runnable singleTap = new SingleTapTask(this);

	final Runnable doubleTap = new DoubleTapTask(this);

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * The x and y accessors work on the stored margins, not on View translation. setX and setY
	 * only record a value; placeAt moves the view.
	 */
	@Override
	public final float getX() {
		return posX;
	}

	@Override
	public final void setX(float x) {
		this.posX = x;
	}

	@Override
	public final float getY() {
		return posY;
	}

	@Override
	public final void setY(float y) {
		this.posY = y;
	}

	public final void setNumber(String number) {
		this.numberLabel.setText(number);
	}

	public final void setName(String name) {
		this.nameLabel.setText(name);
	}

	public final void setAvatarResource(int resid) {
		avatar.setBackgroundResource(resid);
	}

	public final void setAvatarDrawable(Drawable drawable) {
		avatar.setBackgroundDrawable(drawable);
	}

	public final ImageView getAvatar() {
		return avatar;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final String getName() {
		return this.nameLabel.getText().toString();
	}

	public final String getNumber() {
		return this.numberLabel.getText().toString();
	}

	public final ArrayList<DrawPath> getHistory() {
		return history;
	}

	public final void setHistory(ArrayList<DrawPath> history) {
		this.history = history;
	}

	@Override
	public final int getId() {
		return id;
	}

	@Override
	public final void setId(int id) {
		this.id = id;
	}

	public final boolean isDraggable() {
		return draggable;
	}

	public final void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public final boolean isChained() {
		return chained;
	}

	public final void setChained(boolean chained) {
		this.chained = chained;
	}

	public final float getCenterX() {
		return centerX;
	}

	public final float getCenterY() {
		return centerY;
	}

	public final void setLinked(PlayerView linked) {
		this.linked = linked;
	}

	public final PlayerView getLinked() {
		return linked;
	}

	/**
	 * This sets both x and y widths of the view (will be forced to be square)
	 */
	public final void setSize(float diameter) {
		// The cast truncates; for example, 59.8 becomes 59.
		this.width = this.height = (int) diameter;
	}
}
