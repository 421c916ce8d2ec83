/*
 * The contract WheelView reads: a count, then one view for each index from 0 to count - 1.
 */
package com.selvitor.coachbase.wheelview;

import android.view.View;
import android.view.ViewGroup;

/** Gives a WheelView its items: how many there are and the view of each. */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index; cachedView is an earlier view that may be reused, or null. */
    View getItem(int index, View cachedView, ViewGroup parent);
}
