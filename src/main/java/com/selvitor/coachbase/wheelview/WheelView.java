/*
 * Keeps one view per adapter item and draws them itself, one row apart and shifted by the current
 * drag, rather than holding them as children. Callers set the adapter, then call prepareWheel to
 * collect the views and refreshWheel to measure them, since measuring and drawing use itemViews
 * and itemHeight from those steps. Touch moves feed scrollBy, which changes currentItem each time
 * the drag passes half a row.
 */
package com.selvitor.coachbase.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that shows the adapter's items around the current one, which sits in the middle
 * band. Dragging it up or down moves to the next or previous items; when the finger lifts, the
 * item in the band is the current one.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private final List<View> itemViews = new ArrayList<View>();
    /** Parent handed to the adapter for the item views' layout parameters. */
    private final ViewGroup itemsParent;
    private int currentItem;
    private int itemHeight;
    /** How far the items are dragged from the current item's place, in pixels. */
    private float scrollOffset;
    private float lastTouchY;
    private final Paint bandPaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A detached LinearLayout, so inflated items get layout parameters without being added to
        // any hierarchy.
        itemsParent = new LinearLayout(context);
        bandPaint.setColor(Color.argb(80, 255, 255, 255));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        itemViews.clear();
        currentItem = 0;
        scrollOffset = 0;
    }

    /** Takes the item views from the adapter. */
    public void prepareWheel() {
        int count = adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            // The view held at the same index is offered back, so a second prepareWheel can reuse
            // views.
            View cached = i < itemViews.size() ? itemViews.get(i) : null;
            View view = adapter.getItem(i, cached, itemsParent);
            if (i < itemViews.size()) {
                itemViews.set(i, view);
            } else {
                itemViews.add(view);
            }
        }
        // Drops views left over when the adapter now has fewer items.
        while (itemViews.size() > count) {
            itemViews.remove(itemViews.size() - 1);
        }
    }

    /** Measures the items, the tallest giving the height of each row, and lays the wheel out again. */
    public void refreshWheel() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Starts at 1 so an empty wheel or zero-height items still give nonzero rows.
        itemHeight = 1;
        for (View view : itemViews) {
            view.measure(unspecified, unspecified);
            itemHeight = Math.max(itemHeight, view.getMeasuredHeight());
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        // Clamped to the items. With none, min gives -1 and max brings it back to 0.
        currentItem = Math.max(0, Math.min(index, itemViews.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (View view : itemViews) {
            width = Math.max(width, view.getMeasuredWidth());
        }
        // Asks for five rows of height, e.g. 250 pixels for 50-pixel rows, and the widest item's
        // width as measured in refreshWheel.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        int width = getWidth();
        // Centers the band: a 250-pixel view with 50-pixel rows puts its top at 100.
        int bandTop = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, bandTop, width, bandTop + itemHeight, bandPaint);
        // 5 / 2 + 1 = 3 rows each way, one more than fits, so a row dragged half into view is
        // still drawn.
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, currentItem - reach);
                i <= Math.min(itemViews.size() - 1, currentItem + reach); i++) {
            View view = itemViews.get(i);
            // Items are laid out to the wheel's width and row height only when their size differs,
            // not on every frame.
            if (view.getWidth() != width || view.getHeight() != itemHeight) {
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, itemHeight);
            }
            canvas.save();
            canvas.translate(0, bandTop + (i - currentItem) * itemHeight + scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemViews.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the current item, with no fling or animation.
                scrollOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /** Drags the items by dy: down shows earlier items, up later ones, stopping at either end. */
    private void scrollBy(float dy) {
        float half = itemHeight / 2f;
        scrollOffset += dy;
        // With 50-pixel rows (half 25), a drag of +60 from offset 0 moves one item back and leaves
        // the offset at 10.
        while (scrollOffset > half && currentItem > 0) {
            currentItem--;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -half && currentItem < itemViews.size() - 1) {
            currentItem++;
            scrollOffset += itemHeight;
        }
        // At either end the loops stop, so the offset is held within half a row instead of running
        // past the first or last item.
        scrollOffset = Math.max(-half, Math.min(half, scrollOffset));
        invalidate();
    }
}
