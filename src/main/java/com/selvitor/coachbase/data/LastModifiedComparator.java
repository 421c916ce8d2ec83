/*
 * Compares b's time against a's, the reverse of natural order, using Long comparison so large gaps
 * cannot overflow an int.
 */
package com.selvitor.coachbase.data;

import java.io.File;
import java.util.Comparator;

/** Orders files newest first. */
public final class LastModifiedComparator implements Comparator<File> {
	@Override
	public int compare(File a, File b) {
		return Long.valueOf(b.lastModified()).compareTo(Long.valueOf(a.lastModified()));
	}
}
