/*
 * Builds plain centered TextViews that show each index, reusing a cached view when one is given.
 */
package com.selvitor.coachbase.wheelview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A wheel of the numbers 0 to maxValue, where each item's index is its value. */
public class WheelArrayAdapter implements WheelViewAdapter {

    private final int maxValue;

    public WheelArrayAdapter(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // maxValue 9 gives 10 items, 0 to 9.
        return maxValue + 1;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView != null ? (TextView) cachedView : new TextView(parent.getContext());
        // Styling is reapplied on every call, so a reused view looks the same as a new one.
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        view.setText(String.valueOf(index));
        return view;
    }
}
