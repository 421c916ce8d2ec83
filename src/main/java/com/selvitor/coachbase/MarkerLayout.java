package com.selvitor.coachbase;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.PlayerView;

import java.util.ArrayList;

/**
 * Specialized layout for managing court markers.
 * Handles referees, cones, and ball markers on the court.
 */
public final class MarkerLayout extends FrameLayout {
	/**
	 * Context reference
	 */
	private Context					context;
	
	/**
	 * Collection of referee markers on the court
	 */
	private ArrayList<PlayerView>	refereeMarkers	= new ArrayList<PlayerView>();
	
	/**
	 * Collection of cone markers on the court
	 */
	private ArrayList<PlayerView>	coneMarkers		= new ArrayList<PlayerView>();
	
	/**
	 * Collection of ball markers on the court
	 */
	private ArrayList<PlayerView>	ballMarkers		= new ArrayList<PlayerView>();

	/**
	 * Constructor for MarkerLayout.
	 * @param context The context
	 */
	public MarkerLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Adds a marker at the specified position and adds it to the appropriate list.
	 * @param xPos X coordinate
	 * @param yPos Y coordinate
	 * @param markerType Type of marker (referee, cone, or ball)
	 */
	public final void addMarker(int xPos, int yPos, int markerType) {
		PlayerView marker = null;
		// Only types 2, 3 and 4 create a marker. Each marker is kept in the matching list and also
		// added as a child view.
		switch (markerType) {
		case 2: // Referee
			marker = createMarker(xPos, yPos, R.drawable.referee);
			marker.setMode(2);
			refereeMarkers.add(marker);
			Log.e("referee", "add");
			break;
		case 3: // Cone
			marker = createMarker(xPos, yPos, R.drawable.cone);
			marker.setMode(3);
			coneMarkers.add(marker);
			break;
		case 4: // Ball
			marker = createMarker(xPos, yPos, R.drawable._ball);
			marker.setMode(4);
			// When sportContext is set, the ball icon is replaced from its resources. Otherwise
			// the icon loaded through this layout's context stays.
			if (MainActivity.sportContext != null) {
				marker.setAvatarDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._ball));
			}
			ballMarkers.add(marker);
			break;
		}
		this.addView(marker);
	}

	/**
	 * Creates a marker with the specified properties.
	 * @param xPos X coordinate
	 * @param yPos Y coordinate
	 * @param iconResId Resource ID for the marker icon
	 * @return The created marker view
	 */
	private PlayerView createMarker(int xPos, int yPos, int iconResId) {
		PlayerView marker = new PlayerView(context, xPos, yPos);
		marker.setAvatarResource(iconResId);
		// A marker is the ball's size (AppConfig.ballSize), so a tap can hit it.
		marker.setSize(AppConfig.ballSize);
		return marker;
	}

	/**
	 * Removes a marker from the layout and its corresponding list.
	 * @param marker Marker to remove
	 * @param markerType Type of marker (referee, cone, or ball)
	 */
	public final void removeMarker(PlayerView marker, int markerType) {
		ArrayList<PlayerView> markerList = null;
		switch (markerType) {
		case 2:
			markerList = refereeMarkers;
			break;
		case 3:
			markerList = coneMarkers;
			break;
		case 4:
			markerList = ballMarkers;
			break;
		}
		
		// The view is removed even when markerType is not 2 to 4. In that case no list is touched.
		this.removeView(marker);
		if (markerList != null) {
			markerList.remove(marker);
		}
	}

	/**
	 * Adds the given marker lists to the layout, cones first.
	 * @param refs Referee markers
	 * @param cones Cone markers
	 * @param balls Ball markers
	 */
	public final void restoreMarkers(ArrayList<PlayerView> refs, ArrayList<PlayerView> cones, ArrayList<PlayerView> balls) {
		// Cones are added first so that referees and balls, added later, are drawn above them,
		// since FrameLayout draws children in add order. The views go into the layout only, not
		// into this layout's own lists. A view that already has a parent makes addView throw
		// IllegalStateException.
		if (cones != null) {
			for (int i = 0; i < cones.size(); i++) {
				this.addView(cones.get(i));
			}
		}

		if (refs != null) {
			for (int i = 0; i < refs.size(); i++) {
				this.addView(refs.get(i));
			}
		}

		if (balls != null) {
			for (int i = 0; i < balls.size(); i++) {
				this.addView(balls.get(i));
			}
		}
	}

	/**
	 * Removes all markers from the layout.
	 */
	public final void clearMarkers() {
		// This removes every child view, including any not tracked in the three lists.
		this.removeAllViews();
		if (refereeMarkers != null) {
			refereeMarkers.clear();
		}
		if (coneMarkers != null) {
			coneMarkers.clear();
		}
		if (ballMarkers != null) {
			ballMarkers.clear();
		}
	}

	/**
	 * Creates markers at the specified positions and stores them in the matching list.
	 * The markers are not added to the layout here.
	 * @param posX Array of X coordinates
	 * @param posY Array of Y coordinates
	 * @param markerType Type of markers to create
	 */
	public final void addMarkersAt(int[] posX, int[] posY, int markerType) {
		// yOffset is added to every Y coordinate; X is used as given. For example, an offset
		// of 20 turns y 100 into 120. posY must be at least as long as posX, or indexing throws
		// ArrayIndexOutOfBoundsException.
		int offset = AppConfig.yOffset;
		for (int i = 0; i < posX.length; i++) {
			if (markerType == 2) { // Referee
				PlayerView refereeMarker = createMarker(posX[i], posY[i] + offset, R.drawable.referee);
				refereeMarker.setMode(2);
				refereeMarkers.add(refereeMarker);
			}
			if (markerType == 3) { // Cone
				PlayerView coneMarker = createMarker(posX[i], posY[i] + offset, R.drawable.cone);
				coneMarker.setMode(3);
				coneMarkers.add(coneMarker);
			}
			if (markerType == 4) { // Ball
				PlayerView ballMarker = createMarker(posX[i], posY[i] + offset, R.drawable._ball);
				if (MainActivity.sportContext != null) {
					ballMarker.setAvatarDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._ball));
				}
				ballMarker.setMode(4);
				ballMarkers.add(ballMarker);
			}
		}
	}

	/**
	 * Updates the visual state of all markers based on current settings.
	 */
	public final void updateMarkerStates() {
		// On phones, half court (halfCourt true) gives mode 1 and full court gives 0. Tablets
		// use the reverse.
		int courtMode = AppConfig.halfCourt ? 1 : 0;
		// On tablets the mode is inverted
		if (MainActivity.isTablet) {
			courtMode = AppConfig.halfCourt ? 0 : 1;
		}
		
		if (refereeMarkers != null) {
			for (int i = 0; i < refereeMarkers.size(); i++) {
				refereeMarkers.get(i).rotate(courtMode);
			}
		}
		if (coneMarkers != null) {
			for (int i = 0; i < coneMarkers.size(); i++) {
				coneMarkers.get(i).rotate(courtMode);
			}
		}
		if (ballMarkers != null) {
			for (int i = 0; i < ballMarkers.size(); i++) {
				ballMarkers.get(i).rotate(courtMode);
			}
		}
	}

	/**
	 * Gets the list of referee markers.
	 * @return List of referee markers
	 */
	public final ArrayList<PlayerView> getRefereeMarkers() {
		// This returns the live list, not a copy, so changes made by callers affect what this
		// layout tracks.
		return refereeMarkers;
	}

	/**
	 * Gets the list of cone markers.
	 * @return List of cone markers
	 */
	public final ArrayList<PlayerView> getConeMarkers() {
		return coneMarkers;
	}

	/**
	 * Gets the list of ball markers.
	 * @return List of ball markers
	 */
	public final ArrayList<PlayerView> getBallMarkers() {
		return ballMarkers;
	}
}
