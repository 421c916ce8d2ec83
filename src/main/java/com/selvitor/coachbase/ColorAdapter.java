/*
 * Feeds a grid with one image per entry of the owner's colors array, drawing each cell's icon
 * through PlayerSetting.createActiveBitmap.
 */
package com.selvitor.coachbase;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

final class ColorAdapter extends BaseAdapter {
  final PlayerSetting owner;

  ColorAdapter(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final int getCount() {
    // The color count drives everything else: positions passed to the other methods run from zero
    // to this length minus one.
    return this.owner.colors.length;
  }

  @Override
  public final Object getItem(int position) {
    return this.owner.colors[position];
  }

  @Override
  public final long getItemId(int position) {
    // The color value itself doubles as the stable item id.
    return this.owner.colors[position];
  }

  @Override
  public final View getView(int position,
      View convertView, ViewGroup parent) {
    ImageView imageView;
    // A recycled view is cast back to ImageView and keeps the centered scale type it was given
    // when it was created.
    if (convertView == null) {
      imageView =
          new ImageView(this.owner);
      imageView
          .setScaleType(ImageView.ScaleType.CENTER);
    } else {
      imageView = (ImageView) convertView;
    }
    Bitmap icon =
        PlayerSetting.createActiveBitmap(this.owner, position);
    imageView.setImageBitmap(icon);
    return imageView;
  }
}
