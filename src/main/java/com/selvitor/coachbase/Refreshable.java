/*
 * Interface with one method, refresh, that takes no arguments and returns nothing.
 */
package com.selvitor.coachbase;

public interface Refreshable {
  public void refresh();
}
