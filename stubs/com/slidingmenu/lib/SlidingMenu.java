/*
 * Stand-in for the SlidingMenu UI library (com.slidingmenu.lib), which no registry here serves.
 * It keeps the library's public methods that the app calls and does their work with a
 * plain view group: the menu lies at the left, hidden while the menu is closed; opened, it shows
 * and the content moves right so that only the behind offset of it stays on screen. No gestures:
 * the app sets the touch mode to none and opens and closes the menu from its own buttons.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {

    /** Side mode: the menu lies at the left. */
    public static final int LEFT = 0;
    /** Touch mode: no gesture opens or closes the menu. */
    public static final int TOUCHMODE_NONE = 2;

    private View content;
    private View menu;
    private boolean menuShowing;
    private int behindOffset;
    private int mode;
    private int touchModeAbove;
    private float behindScrollScale;
    private float fadeDegree;
    private boolean fadeEnabled;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** Attaches the menu to the activity: it takes the place of the content view in the window. */
    public void attachToActivity(Activity activity) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View previous = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (previous != null) {
            contentParent.removeView(previous);
        }
        contentParent.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        if (previous != null) {
            setContent(previous);
        }
    }

    /** Inflates the content layout and shows it above the menu. */
    public void setContent(int layoutId) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    /** Inflates the menu layout and puts it behind the content. */
    public void setMenu(int layoutId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        addView(menu, 0);
    }

    /** Sets the behind offset: the width of the content still seen while the menu is open. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        requestLayout();
    }

    /** Opens the menu when it is closed, and closes it when it is open. */
    public void toggle() {
        // Switches at once with no slide, while the library's toggle() animates the menu open or
        // closed.
        showMenu(!menuShowing);
    }

    /** Shows the content with the menu closed (animate is unused: the stand-in does not slide). */
    public void showContent(boolean animate) {
        showMenu(false);
    }

    /** Sets the side mode (LEFT is the one the stand-in lays out). */
    public void setMode(int mode) {
        // Stored but never read: the layout always puts the menu at the left, while the library
        // also places it at the right for its other modes.
        this.mode = mode;
    }

    /** Sets the touch mode above the menu (TOUCHMODE_NONE: no gestures). */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** Sets how far the menu scrolls while the content slides (0: it stays still). */
    public void setBehindScrollScale(float scrollScale) {
        // Stored but never read, so the menu never moves here, while in the library a scale above
        // 0 scrolls the menu as the content slides.
        behindScrollScale = scrollScale;
    }

    /** Sets how much the menu fades while it opens. */
    public void setFadeDegree(float degree) {
        // Stored but never read: the menu is never faded here, while the library darkens it by
        // this degree as it opens.
        fadeDegree = degree;
    }

    /** Turns the menu's fade on or off. */
    public void setFadeEnabled(boolean enabled) {
        // Also never read, so turning the fade on changes nothing in this stub.
        fadeEnabled = enabled;
    }

    private void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content);
    }

    private void showMenu(boolean show) {
        menuShowing = show;
        if (menu != null) {
            menu.setVisibility(show ? VISIBLE : INVISIBLE);
        }
        requestLayout();
        invalidate();
    }

    private int menuWidth(int width) {
        return Math.max(0, width - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY),
                    heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int menuWidth = menuWidth(width);
        if (menu != null) {
            menu.layout(0, 0, menuWidth, height);
        }
        if (content != null) {
            int left = menuShowing ? menuWidth : 0;
            content.layout(left, 0, left + width, height);
        }
    }
}
