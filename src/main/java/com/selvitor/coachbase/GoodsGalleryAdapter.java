/*
 * Gallery adapter for the shop that shows one picture per sport, loading each drawable by name.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvitor.coachbase.data.AppConfig;

// Adapter for the goods gallery
final class GoodsGalleryAdapter extends BaseAdapter {

    final ShopActivity activity;
    /**
     * Id of the drawable looked up last; only getView writes and reads it.
     */
    private int goodsResId;

    GoodsGalleryAdapter(ShopActivity shopActivity) {
        super();

        activity = shopActivity;
    }

    /**
     * The count stays 18 whatever AppConfig.sportCount is; positions at or past sportCount get an
     * empty ImageView.
     */
    @Override
    public final int getCount() {
        return 18;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        ImageView imageview = new ImageView(activity);
        // Position 0 loads drawable goods1, position 1 goods2, and so on; a new ImageView is made
        // on every call and the passed-in view is not reused.
        if (position < AppConfig.sportCount) {
            imageview.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
            goodsResId = activity.getResources().getIdentifier("goods" + (position + 1),
                    "drawable", activity.getPackageName());
            imageview.setImageResource(goodsResId);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageview;
    }
}
