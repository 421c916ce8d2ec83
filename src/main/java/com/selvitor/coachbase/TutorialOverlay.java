/*
 * Runs a step-by-step tutorial over the main screen, driven by the shared AppConfig.currentPage
 * counter. On each draw, onDraw picks the control for the current step and builds a circle,
 * rectangle or oval around it from the control's measured size and screen location. It clips the
 * canvas to that shape, darkens everything else and writes a hint from hintTexts below it. The
 * same draw stores hitRect, which onTouchEvent then tests: a release inside it runs the step's
 * action on the app, advances or clears the counter and redraws. Steps 5 and 7 read focusItem,
 * which is only assigned on the releases at steps 4 and 6, so the steps must come in order.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.DrawPath;
import com.selvitor.coachbase.draw.PlayerView;

import java.util.ArrayList;

/**
 * Tutorial overlay that darkens the screen and highlights one control per step,
 * with a hint text below it.
 */
public final class TutorialOverlay extends View {
	/**
	 * Holds the one stroke drawn at step 5. The list is rebuilt on that release and passed to the
	 * court view through setStrokes.
	 */
	ArrayList<DrawPath> strokes;	
	/**
	 * Indexed by the local point value in onDraw, not by the step number. For example, step 9
	 * shows index 6, "Press Play", and step 15 shows index 12.
	 */
	private String[] hintTexts = new String[] {
			"Pencil",
			"Select color",
			"Select drawing line",
			"Record",
			"Draw line over dotted arrow", 
			"Move ball",
			"Press Play",
			"Tap anywhere to add a cone",
			"Click on the cone",
			"Reset",
			"Click Sports",
			"Scroll the wheel to select a sport",
			"Save play/ Sync to coachbase"
	}; 
	

	private float offsetX, offsetY;
    /**
     * Size of the highlighted control. Some steps keep it in pixels, others divide by
     * AppConfig.scaleFactor first, and the value stays in the field between draws.
     */
    private float highlightWidth, highlightHeight;
    /**
     * Only the circle steps assign this. Steps 5 and 7 read whatever value the last circle step
     * left behind.
     */
    private float highlightRadius;
    private float textX, textY;
    /**
     * For the round highlights (steps 1, 4, 6, 8, 9, 10 and 12) these hold the circle centre. For
     * the rectangles and ovals they hold the top-left corner.
     */
    private float highlightLeft, highlightTop;
    
    /**
     * Bounds of the oval at steps 5 and 7, which is 185 by 102 scaled units.
     */
    private RectF ovalRect;
    /**
     * Touch target for the current step, set by the last onDraw and read in onTouchEvent. It is
     * null until a draw assigns it, so touch handling depends on a draw having run first.
     */
    private Rect hitRect;
    
    /**
     * One paint is shared by every step. Each use calls reset first so that dash effects, alpha or
     * text size from an earlier step do not carry over.
     */
    private Paint paint;
    /**
     * Reused buffer for getLocationOnScreen. The screen coordinates it receives are used directly
     * as canvas coordinates.
     */
    private int[] location = new int[2];
    /**
     * The player that steps 5 and 7 highlight and move. It is assigned on release at steps 4, 6
     * and 8 as the last secondary node.
     */
    PlayerView focusItem;
    /**
     * Used for preferences, for resources and for starting the login screen.
     */
    private Context context;

	/**
	 * Creating the overlay sets the shared step counter to 1, so the tutorial starts at the pencil
	 * step.
	 */
	public TutorialOverlay(Context c) {
		super(c);
        context = c;
        // A plain View may skip onDraw when it has nothing to draw. Clearing this flag makes the
        // tutorial graphics get painted.
        setWillNotDraw(false);
        AppConfig.currentPage = 1;
        paint = new Paint();
	}
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Clip calls with the REPLACE and XOR region ops can throw on some platforms. The catch
		// below turns such a failure into hiding the overlay.
		try {
			
			Path p = new Path();
			// Index into hintTexts. It starts at 1, so a case that never sets it, such as step 2,
			// shows "Select color".
			int point = 1;
			// Each case saves the canvas and clips it to the highlight. The code after the switch
			// restores that saved state, so the save has to happen inside the case.
			switch (AppConfig.currentPage) {
			
				case 1:					
					
					// Step 1 makes the info panel visible before pointing at the settings button.
					MainActivity.infoPanel.setVisibility(View.VISIBLE);
					
					// Pixel sizes are turned into scaled units here: divided by scaleFactor, plus
					// 0.5.
					highlightWidth = CourtControlPanel.settingButton.getMeasuredWidth() / AppConfig.scaleFactor + 0.5f;
					highlightHeight = CourtControlPanel.settingButton.getMeasuredHeight() / AppConfig.scaleFactor + 0.5f;
					
					CourtControlPanel.settingButton.getLocationOnScreen(location);
					
					// The radius is half the diagonal in scaled units, converted back to pixels.
					// For an 80 by 60 pixel button at scaleFactor 2, width is 40.5, height is
					// 30.5, half the diagonal is about 25.35, and the radius comes to about 51.2
					// pixels.
					highlightRadius = (float)Math.sqrt(Math.pow(highlightWidth,2) + Math.pow(highlightHeight,2)) / 2.0f;
					highlightRadius = highlightRadius * AppConfig.scaleFactor + 0.5f;
					
					// The centre is the button's screen position plus the scaled width and height.
					// For the 80 by 60 example it lies at (x + 40.5, y + 30.5).
					highlightLeft = ((float)location[0]) + highlightWidth;
					highlightTop = ((float)location[1]) + highlightHeight;
					
					textX = location[0] - 20 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 50 * AppConfig.scaleFactor + 0.5f;
					
					// The hit box extends the scaled width and height on each side of the centre.
					// For the example it runs from (x, y) to (x + 81, y + 61).
					hitRect = new Rect((int)(highlightLeft-highlightWidth), (int)(highlightTop - highlightHeight),
							(int)(highlightLeft + highlightWidth), (int)(highlightTop+highlightHeight));
					
					canvas.save();
					
					p.reset();
					
					p.addCircle(highlightLeft, highlightTop, highlightRadius, Path.Direction.CCW);
					
					// REPLACE sets the clip to just the circle, dropping any earlier clip. The XOR
					// after the switch then turns it inside out.
					canvas.clipPath(p, Region.Op.REPLACE);
					
					// Index 0 is the "Pencil" hint.
					point = 0;
					
					break;
					
				case 2:
					
					// Step 2 uses the yellow button's pixel size and top-left corner unchanged, so
					// both the clip and the hit box are exactly its bounds.
					highlightWidth = CourtControlPanel.yellowButton.getMeasuredWidth();
					highlightHeight = CourtControlPanel.yellowButton.getMeasuredHeight();
					
					CourtControlPanel.yellowButton.getLocationOnScreen(location);
					highlightLeft = location[0];
					highlightTop = location[1];
					
					textX = location[0] - 50 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightHeight + 50 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect((int)highlightLeft, (int)highlightTop,
							(int)(highlightLeft + highlightWidth), (int)(highlightTop + highlightHeight));
					
					canvas.save();
					
					canvas.clipRect(hitRect);
					
					break;
				case 3:
					point = 2;					
					
					// Step 3 highlights the dotted arrow line-style button the same way as step 2.
					highlightWidth = CourtControlPanel.dottedArrowView.getMeasuredWidth();
					highlightHeight = CourtControlPanel.dottedArrowView.getMeasuredHeight();
					
					CourtControlPanel.dottedArrowView.getLocationOnScreen(location);
					highlightLeft = location[0];
					highlightTop = location[1];
					
					textX = location[0] - 120 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightHeight + 50 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect((int)highlightLeft, (int)highlightTop,
							(int)(highlightLeft + highlightWidth), (int)(highlightTop + highlightHeight));
					
					canvas.save();
					
					canvas.clipRect(hitRect);
					
					break;
				
				// Steps 4, 6 and 8 all point at the add button with the "Record" hint.
				case 4:
				case 6:
				case 8:
		
					point = 3;					

					highlightWidth = MainActivity.addButton.getMeasuredWidth();
					highlightHeight = MainActivity.addButton.getMeasuredHeight();
					
					MainActivity.addButton.getLocationOnScreen(location);
					
					highlightRadius = (float)Math.sqrt(Math.pow(highlightWidth,2) + Math.pow(highlightHeight,2)) / 2.0f;

					// Here the radius stays in pixels. For an 80 by 60 pixel button at scaleFactor
					// 2, the radius is 50 and the centre sits at x + 50 - 20 + 0.5 = x + 30.5, and
					// likewise at y + 30.5.
					highlightLeft = ((float)location[0]) + highlightRadius - 10 * AppConfig.scaleFactor + 0.5f;
					highlightTop = ((float)location[1]) + highlightRadius - 10 * AppConfig.scaleFactor + 0.5f;
					
					textX = location[0] - 20 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 50 * AppConfig.scaleFactor + 0.5f;
					
					// The hit box extends the full pixel width and height on each side of the
					// centre. For the example it runs from (x - 49.5, y - 29.5) to (x + 110.5, y +
					// 90.5) before the int casts.
					hitRect = new Rect((int)(highlightLeft-highlightWidth), (int)(highlightTop - highlightHeight),
							(int)(highlightLeft + highlightWidth), (int)(highlightTop+highlightHeight));
					
					canvas.save();
					
					p.reset();
					
					p.addCircle(highlightLeft, highlightTop, highlightRadius, Path.Direction.CCW);
					
					canvas.clipPath(p, Region.Op.REPLACE);
					
					break;

				case 5:	
					point = 4;					

					p.reset();
					
					// The oval starts one ball size to the right of the player's position. This
					// line needs focusItem, which the step-4 release assigns.
					highlightLeft = focusItem.getX() + AppConfig.ballSize;
					highlightTop = focusItem.getY();
					
					ovalRect = new RectF(highlightLeft, highlightTop, highlightLeft + 185 * AppConfig.scaleFactor, highlightTop + 102 * AppConfig.scaleFactor);
					
					p.addOval(ovalRect, Path.Direction.CCW);
					

                    // The guide line and arrowhead are drawn while only the oval clip is active
                    // and before the darkening, so they appear inside the highlight and are not
                    // dimmed.
                    canvas.save();
                    canvas.clipPath(p, Region.Op.REPLACE);

                    paint.reset();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.argb(154, 255, 255, 255));
                    paint.setStrokeWidth(2 * AppConfig.scaleFactor+ 0.5f);

                    //dot line

                    Path linePath = new Path();
                    linePath.moveTo(highlightLeft + 20 * AppConfig.scaleFactor, highlightTop + 20 * AppConfig.scaleFactor);
                    linePath.lineTo(highlightLeft + 140 * AppConfig.scaleFactor, highlightTop + 20 * AppConfig.scaleFactor);

                    paint.setPathEffect(new DashPathEffect(new float[] { 3 * AppConfig.scaleFactor, 2 * AppConfig.scaleFactor }, 0));
                    canvas.drawPath(linePath, paint);
                    linePath.close();

                    //Arrow

                    Path p3 = new Path();
             	     // The arrowhead is two strokes meeting at the line's end. Each reaches 15
             	     // units back and 10 units up or down.
             	     p3.moveTo(highlightLeft+140*AppConfig.scaleFactor - 15*AppConfig.scaleFactor, highlightTop+20*AppConfig.scaleFactor- 10*AppConfig.scaleFactor);
             	     p3.lineTo(highlightLeft+140*AppConfig.scaleFactor, highlightTop+20*AppConfig.scaleFactor);
             	     p3.lineTo(highlightLeft+140*AppConfig.scaleFactor - 15*AppConfig.scaleFactor, highlightTop+20*AppConfig.scaleFactor+10*AppConfig.scaleFactor);


                    // Resetting the paint drops the dash effect, so the arrowhead is drawn solid.
                    paint.reset();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.argb(154, 255, 255, 255));
                    paint.setStrokeWidth(2 * AppConfig.scaleFactor + 0.5f);

                    canvas.drawPath(p3, paint);


					
					textX = highlightLeft - 80 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 120 * AppConfig.scaleFactor + 0.5f;
					
					// The hit box is the oval's bounding rectangle, so touches in its corners,
					// outside the oval, still count.
					hitRect = new Rect((int)highlightLeft, (int)highlightTop,
							(int)(highlightLeft + 185 * AppConfig.scaleFactor), (int)(highlightTop + 102 * AppConfig.scaleFactor));
					
					break;
					
				case 7:					

					point = 5;					

					p.reset();
					
					// Step 7 anchors the oval at the player's left edge and half a ball size down,
					// which is the area where the player can be dragged.
					highlightLeft = focusItem.getX();
					highlightTop = focusItem.getY() + AppConfig.ballSize / 2.0f;
					
					ovalRect = new RectF(highlightLeft, highlightTop, highlightLeft + 185 * AppConfig.scaleFactor, highlightTop + 102 * AppConfig.scaleFactor);
					
					p.addOval(ovalRect, Path.Direction.CCW);
					
					canvas.save();
					canvas.clipPath(p, Region.Op.REPLACE);

					textX = highlightLeft - 10 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 120 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect((int)highlightLeft, (int)highlightTop,
							(int)(highlightLeft + 185 * AppConfig.scaleFactor), (int)(highlightTop + 102 * AppConfig.scaleFactor));
					
					break;
					
				// Step 9 places the play button's circle and hit box the same way steps 4, 6 and 8
				// place the add button's.
				case 9:
					
					point = 6;					

					highlightWidth = MainActivity.playButton.getMeasuredWidth();
					highlightHeight = MainActivity.playButton.getMeasuredHeight();
					
					MainActivity.playButton.getLocationOnScreen(location);
					
					highlightRadius = (float)Math.sqrt(Math.pow(highlightWidth,2) + Math.pow(highlightHeight,2)) / 2.0f;
					
					highlightLeft = ((float)location[0]) + highlightRadius - 10 * AppConfig.scaleFactor + 0.5f;
					highlightTop = ((float)location[1]) + highlightRadius - 10 * AppConfig.scaleFactor + 0.5f;
					
					textX = location[0] - 20 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 50 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect((int)(highlightLeft-highlightWidth), (int)(highlightTop - highlightHeight),
							(int)(highlightLeft + highlightWidth), (int)(highlightTop+highlightHeight));
					
					canvas.save();
					
					p.reset();
							
					p.addCircle(highlightLeft, highlightTop, highlightRadius, Path.Direction.CCW);
					
					canvas.clipPath(p, Region.Op.REPLACE);
					
					break;
					
				case 10:
					
					point = 8;					

					// Step 10 treats the cone button the way step 1 treats the settings button, in
					// scaled units, with the hint "Click on the cone".
					highlightWidth = CourtControlPanel.coneButton.getMeasuredWidth() / AppConfig.scaleFactor + 0.5f;
					highlightHeight = CourtControlPanel.coneButton.getMeasuredHeight() / AppConfig.scaleFactor + 0.5f;
					
					CourtControlPanel.coneButton.getLocationOnScreen(location);
					
					highlightRadius = (float)Math.sqrt(Math.pow(highlightWidth,2) + Math.pow(highlightHeight,2)) / 2.0f;
					highlightRadius = highlightRadius * AppConfig.scaleFactor + 0.5f;
					
					highlightLeft = ((float)location[0]) + highlightWidth;
					highlightTop = ((float)location[1]) + highlightHeight;
					
					textX = location[0] - 60 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 20 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect((int)(highlightLeft-highlightWidth), (int)(highlightTop - highlightHeight),
							(int)(highlightLeft + highlightWidth), (int)(highlightTop+highlightHeight));
							
					
					canvas.save();
					
					p.reset();
					
					p.addCircle(highlightLeft, highlightTop, highlightRadius, Path.Direction.CCW);
					
					canvas.clipPath(p, Region.Op.REPLACE);
					
					break;
					
				case 12:
					
					point = 9;					

					// Step 12 does the same for the new button, with the "Reset" hint.
					highlightWidth = CourtControlPanel.newButton.getMeasuredWidth() / AppConfig.scaleFactor + 0.5f;
					highlightHeight = CourtControlPanel.newButton.getMeasuredHeight() / AppConfig.scaleFactor + 0.5f;
					
					CourtControlPanel.newButton.getLocationOnScreen(location);
					
					highlightRadius = (float)Math.sqrt(Math.pow(highlightWidth,2) + Math.pow(highlightHeight,2)) / 2.0f;
					highlightRadius = highlightRadius * AppConfig.scaleFactor + 0.5f;
					
					highlightLeft = ((float)location[0]) + highlightWidth;
					highlightTop = ((float)location[1]) + highlightHeight;
					
					textX = location[0] - 25 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightRadius + 20 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect((int)(highlightLeft-highlightWidth), (int)(highlightTop - highlightHeight),
							(int)(highlightLeft + highlightWidth), (int)(highlightTop+highlightHeight));
					
					canvas.save();
					
					p.reset();
					
					p.addCircle(highlightLeft, highlightTop, highlightRadius, Path.Direction.CCW);
					
					canvas.clipPath(p, Region.Op.REPLACE);
					
					break;
					
				case 13:
					
					point = 10;					

					// Step 13 highlights the sport layout as a rectangle from the canvas origin,
					// using only its measured size.
					highlightWidth = MainActivity.menuController.sportLayout.getMeasuredWidth();
					highlightHeight = MainActivity.menuController.sportLayout.getMeasuredHeight();
					
					textX = 100 * AppConfig.scaleFactor + 0.5f;
					textY = highlightHeight + 30 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect(0, 0, (int)highlightWidth, (int)highlightHeight);
					
					canvas.save();
					
					canvas.clipRect(hitRect);
					
					break;
					
				case 14:
					
					point = 11;					

					highlightWidth = MainActivity.menuController.sportLayout.getMeasuredWidth();
					// Step 14 takes the sport layout's width but the number wheel's height, and
					// the box reaches 80 scaled units further down.
					highlightHeight = MainActivity.menuController.numberWheel.getMeasuredHeight();
					
					textX = 20 * AppConfig.scaleFactor + 0.5f;
					textY = highlightHeight + 100 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect(0, 0, (int)highlightWidth, (int)(highlightHeight + 80 * AppConfig.scaleFactor + 0.5f));
					
					canvas.save();
					
					canvas.clipRect(hitRect);
					
					break;					
					
				case 15:
					
					point = 12;					

					// Only the save button's top edge is used, and the box starts at the left edge
					// of the screen.
					MainActivity.menuController.savePlayButton.getLocationOnScreen(location);
					highlightLeft = 0;
					highlightTop = location[1];
					
					// The save box is a quarter of screenWidth wide on tablets and four fifths
					// of it otherwise, and 42 scaled units tall from the button's top.
					highlightWidth = (MainActivity.isTablet) ? (AppConfig.screenWidth / 4.0f) : (AppConfig.screenWidth * 4.0f / 5.0f);
					highlightHeight = 42 * AppConfig.scaleFactor + 0.5f;
					
					textX = 30 * AppConfig.scaleFactor + 0.5f;
					textY = highlightTop + highlightHeight + 50 * AppConfig.scaleFactor + 0.5f;
					
					hitRect = new Rect(0, (int)highlightTop, (int)highlightWidth, 
							(int)(highlightTop + highlightHeight));
					
					canvas.save();
					
					canvas.clipRect(hitRect);
					
					break;
					
				case 16:
					
					// Step 16 draws its own full-screen panel, restores and returns early, so the
					// clip-and-darken code and the hint after the switch are skipped.
					canvas.save();
					paint.reset();
					paint.setColor(Color.BLACK);
					paint.setAlpha(200);
					
					// (0, 0) to (screenWidth, screenHeight) is the whole area the overlay
					// darkens, here and after the switch.
					canvas.drawRect(new Rect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight), paint);
					
					paint.reset();
					paint.setColor(Color.WHITE);
					paint.setAntiAlias(true);
					paint.setTextSize(22 * AppConfig.scaleFactor);
					
					canvas.drawText("Did you know ... ", 30 * AppConfig.scaleFactor, 40 * AppConfig.scaleFactor, paint);
					
					Bitmap syncTutorial = Bitmap.createScaledBitmap(
							BitmapFactory.decodeResource(context.getResources(), R.drawable.sync_tutorial),
							(int)(309 * AppConfig.scaleFactor + 0.5f), (int)(302 * AppConfig.scaleFactor + 0.5f), true);
					
					// Centred horizontally. With screenWidth 1280 and scale 2, the scaled width
					// is 618.5, so x = 330.75. Vertically it is centred and then raised by 40
					// scaled units.
					canvas.drawBitmap(syncTutorial, (AppConfig.screenWidth - (309 * AppConfig.scaleFactor + 0.5f)) / 2.0f, (AppConfig.screenHeight - (302 * AppConfig.scaleFactor + 0.5f)) / 2.0f - (40 * AppConfig.scaleFactor + 0.5f), null);
					
					Bitmap signupNormal = Bitmap.createScaledBitmap(
							BitmapFactory.decodeResource(context.getResources(), R.drawable.signup_button_normal),
							(int)(234.0f * AppConfig.scaleFactor + 0.5f), (int)(44.0f * AppConfig.scaleFactor + 0.5f), true);
					
					// The sign-up button is 234 by 44 scaled units, centred horizontally, with its
					// top 100 scaled units above the bottom edge.
					float signupLeft = (AppConfig.screenWidth - (234 * AppConfig.scaleFactor + 0.5f)) / 2.0f;
					float signupTop = AppConfig.screenHeight - (100 * AppConfig.scaleFactor + 0.5f);
					
					canvas.drawBitmap(signupNormal, signupLeft, signupTop, null);
					
					paint.setTextSize(20 * AppConfig.scaleFactor);
					// The label is drawn 10 units in from the button's left and 27 units down from
					// its top.
					canvas.drawText("Sign Up for CoachBase", signupLeft + 10 * AppConfig.scaleFactor + 0.5f, signupTop + 27 * AppConfig.scaleFactor + 0.5f, paint);
					
					canvas.restore();
					
					// The touch target is the button's rectangle, so only a release on the button
					// leaves step 16.
					hitRect = new Rect((int)signupLeft, (int)signupTop, 
							(int)(signupLeft + 234 * AppConfig.scaleFactor), (int)(signupTop + 44 * AppConfig.scaleFactor + 0.5f));
					
					Log.i("", signupLeft + "," + signupTop + "," + (signupLeft + 234 * AppConfig.scaleFactor) + "," + (signupTop + 44 * AppConfig.scaleFactor + 0.5f));
					
					return;
					
				// Any step without a case, including 0 and 11, draws nothing here and leaves
				// hitRect as it was.
				default:
					return;
			}
			
			// Darken everything outside the highlighted area
			Rect canvasRect = new Rect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
			
			// XOR with the full screen turns the highlight clip inside out. The clip becomes
			// everything except the highlight, so the dark fill below leaves the highlight bright.
			canvas.clipRect(canvasRect, Region.Op.XOR);

			paint.reset();
			paint.setColor(Color.BLACK);
			// Alpha 200 out of 255 dims the rest of the screen but leaves it faintly visible.
			paint.setAlpha(200);
			
			canvas.drawRect(canvasRect, paint);
			
			// This pops the state saved inside the case, which removes the inverted clip before
			// the hint text is drawn.
			canvas.restore();
			
			paint.reset();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setTextSize(20 * AppConfig.scaleFactor);
			
			canvas.drawText(hintTexts[point], textX, textY, paint);
			
		} catch (UnsupportedOperationException | IllegalArgumentException ex) {
			// If a clip or draw above threw one of these, the step counter is cleared and
			// isSupportedTutorial in the "Config" preferences is written as false, then the
			// overlay is hidden.
			AppConfig.currentPage = 0;

			SharedPreferences myPrefs = context.getSharedPreferences("Config", 
					Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = myPrefs.edit();
	        
	        editor.putBoolean("isSupportedTutorial", false);
	        // commit writes the change synchronously, on this thread.
	        editor.commit();

	        // The overlay is hidden through MainActivity's static reference.
	        MainActivity.overlay.setVisibility(View.GONE);
		}
	}
	/**
	 * Tests each touch against the hitRect from the last draw. Down and move events are always
	 * consumed, because result stays true. At step 5 they are forwarded to the court, and at step
	 * 7 a move drags the player. A release inside the box runs the step's action and redraws. A
	 * release outside the box has no break of its own and falls into the default branch.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		
		boolean result = true;
		
		// These coordinates are relative to the overlay and are compared with hitRect unchanged.
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (hitRect.contains((int)x, (int)y)) {
				switch (AppConfig.currentPage) {
				case 5:
					// Only touches inside the oval reach the court. y is shifted by
					// AppConfig.topBarHeight before it is passed on.
					MainActivity.courtView.dispatchTouch(event, x, y - AppConfig.topBarHeight);
					break;
				}
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			if (hitRect.contains((int)x, (int)y)) {
				switch (AppConfig.currentPage) {
				case 5:
					MainActivity.courtView.dispatchTouch(event, x, y - AppConfig.topBarHeight);
					break;
				case 7:
					// Step 7 moves the player on every move event, with y shifted by topBarHeight
					// in the same way as the court touches.
					focusItem.placeAt(x, y - AppConfig.topBarHeight);
					break;				
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:		
			
			if (hitRect.contains((int)x, (int)y)) {
				
				switch (AppConfig.currentPage) {
				case 1:
									
					// The pencil release turns on pencil mode and points MainActivity.infoPanel at
					// CourtControlPanel's root view before moving on to step 2.
					CourtControlPanel.togglePencilMode();
					MainActivity.infoPanel = CourtControlPanel.getRootView();
					AppConfig.currentPage = 2;

					break;
					
				case 2:
					
					// Every colour button is set back to its normal image and only yellow is
					// marked active, matching the pen colour chosen next.
					CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
					CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
					CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
					CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
					CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
					CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
					CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
					CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_active);
					CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
					CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
					
					// getInteger reads the colour resource as an int for the pen.
					AppConfig.penColor = getResources().getInteger(R.color.yellow);
					
					AppConfig.currentPage = 3;
					
					break;
					
				case 3:
					
					// The info panel is hidden before the drawing steps begin.
					MainActivity.infoPanel.setVisibility(View.INVISIBLE);
					
					
					CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_normal);
					CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_normal);
					CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_normal);
					CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_active);
					CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_normal);
					CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_normal);
					
					// Line style 3 goes with the dotted arrow that was just marked active.
					AppConfig.lineStyle = 3;
					
					AppConfig.currentPage = 4;
					
					break;
					
				case 4:
				case 6:					
				case 8:
					
					MainActivity.saveSnapshot();
					
					// These steps are 4, 6 and 8, so the increment leads to 5 (draw the stroke), 7
					// (move the player) or 9 (press play).
					AppConfig.currentPage++;
					
					ArrayList<PlayerView> views = MainActivity.playerManager.getSecondaryNodes();
					
					// getSecondaryNodes() must not be empty here. The last player becomes the item that
					// steps 5 and 7 highlight and move.
					focusItem = views.get(views.size() - 1);
					
					break;
					
				case 9:
					MainActivity.initPositions();
					MainActivity.togglePlay();
					// Step 9 ends the chain that began at step 1. With the counter at 0, later
					// draws fall into the default branch and draw nothing.
					AppConfig.currentPage = 0;
					MainActivity.overlay.setVisibility(View.GONE);
					break;
					
				// Step 10 switches to marker mode with the cone selected, marker type 3, and the
				// referee and multiball buttons shown as normal.
				case 10:
					AppConfig.currentPage = 0;
					AppConfig.markerType = 3;
					CourtControlPanel.refereeButton.setImageResource(R.drawable.referee_normal);
					CourtControlPanel.coneButton.setImageResource(R.drawable.cone_active);
					
					// The drawable name is built from the sport number, so sport 2 gives
					// multiball_normal2. getIdentifier returns 0 when no drawable has that name.
					int resource = context.getResources().getIdentifier(
	            			"multiball_normal" + AppConfig.sportNumber, "drawable", context.getPackageName());
					
					CourtControlPanel.multiballButton.setImageResource(resource);
					AppConfig.markerMode=true;
					MainActivity.infoPanel.setVisibility(View.INVISIBLE);
					MainActivity.overlay.setVisibility(View.GONE);
					break;
					
				case 12:
					AppConfig.currentPage = 0;
					MainActivity.infoPanel.setVisibility(View.INVISIBLE);
					MainActivity.overlay.setVisibility(View.GONE);
					break;
					
				case 13:
					MainActivity.menuController.showNumberPicker();
					AppConfig.currentPage = 0;
					MainActivity.overlay.setVisibility(View.GONE);
					break;
					
				case 15:
					// Step 15 leads straight into the sign-up panel of step 16 instead of closing
					// the overlay.
					AppConfig.currentPage = 16;
					break;
					
				case 16:
					
					// Leaving step 16 closes the overlay and opens the login screen.
					Log.d("SYNCPLAY_STEP2","true");
					AppConfig.currentPage = 0;
					MainActivity.overlay.setVisibility(View.GONE);
					Intent myIntent = new Intent();
					
				 			myIntent.setClass(context, LoginActivity.class); 
			                context.startActivity(myIntent);
					
					
					break;
				// The release is forwarded to the court first, so the court can finish the stroke
				// before it is read back.
				case 5:
					MainActivity.courtView.dispatchTouch(event, x, y - AppConfig.topBarHeight);
					strokes = new ArrayList<DrawPath>();
					
					// With no current stroke, the tutorial stays on step 5 and nothing is redrawn.
					if (MainActivity.courtView.getCurrentStroke() == null) 
						return true;
						
					// The list handed to setStrokes holds only this stroke.
					strokes.add(MainActivity.courtView.getCurrentStroke());
					MainActivity.courtView.setStrokes(strokes);
					
					AppConfig.currentPage = 6;
					
					break;
					
				case 7:
					// The final release places the player, and the tutorial returns to the add
					// button at step 8.
					focusItem.placeAt(x, y - AppConfig.topBarHeight);	
					AppConfig.currentPage = 8;
					break;
					
				// A step with no release action here, such as 14, consumes the touch and stays
				// where it is.
				default:
					return true;
				}
				
				// The redraw makes onDraw lay out the new step and set its hitRect.
				invalidate();				
				
				Log.e("ACTION-UP", "true");

				break;
			}
			
		// A release outside hitRect also reaches this branch, because that path has no break.
		default:
			result = super.onTouchEvent(event);
			break;
		}
				
		return result;
	}
}
