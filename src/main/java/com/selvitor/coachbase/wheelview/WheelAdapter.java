/*
 * Base for wheel adapters that turn item text into inflated item views, where subclasses give the
 * count and the text. initialize must run before the first getItem, since the inflater is only
 * created there.
 */
package com.selvitor.coachbase.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are inflated from a layout; the item's text goes into its TextView
 * with the id android.R.id.text1.
 */
public abstract class WheelAdapter implements WheelViewAdapter {

    protected Context context;
    private final int itemLayout;
    private LayoutInflater inflater;

    protected WheelAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    /** Gets the adapter ready to make item views. */
    protected void initialize() {
        inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A cached view is reused as is, so it must come from the same layout. Otherwise a new
        // item is inflated without being attached to parent.
        View view = cachedView != null ? cachedView : inflater.inflate(itemLayout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItemText(index));
        return view;
    }
}
