/*
 * Collects fourteen attribute resource ids of one custom styleable into a single array that can be
 * passed to obtainStyledAttributes.
 */
package com.selvitor.coachbase;

/**
 * Holds only a static array. The TypedArray returned for it is indexed by position in that array,
 * so reordering entries changes which attribute each index reads.
 */
public final class AttrIds {
  /**
   * Attribute ids of the custom styleable.
   */
  public static final int[] attrs = new int[] {
      com.selvitor.coachbase.R.attr.defaultPlayer,
      com.selvitor.coachbase.R.attr.selectedPlayer,
      com.selvitor.coachbase.R.attr.defaultPlayerEnemy,
      com.selvitor.coachbase.R.attr.selectedPlayerEnemy,
      com.selvitor.coachbase.R.attr.offRoutePath,
      com.selvitor.coachbase.R.attr.defaultNetRouteStart,
      com.selvitor.coachbase.R.attr.defaultNetRouteEnd,
      com.selvitor.coachbase.R.attr.onRoutePath,
      com.selvitor.coachbase.R.attr.dimensions,
      com.selvitor.coachbase.R.attr.shadowLayer,
      com.selvitor.coachbase.R.attr.ballLayer,
      com.selvitor.coachbase.R.attr.layoutSlots,
      com.selvitor.coachbase.R.attr.playerLayer,
      com.selvitor.coachbase.R.attr.routeLayer };
}
