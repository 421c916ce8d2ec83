/*
 * Declares an empty final class with no fields or methods.
 */
package com.selvitor.coachbase.adapter;

public final class PlaySyncUtils {
}
