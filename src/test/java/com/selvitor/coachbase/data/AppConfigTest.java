/*
 * A plain JUnit check of AppConfig's per-sport tables for sports 1 to 18. It checks the player
 * counts, the sum of home and away node counts, and that each formation's coordinates fit a
 * 320x440 board. The formation arrays are fields named courtPoints with a letter suffix, two per
 * sport, read through reflection.
 */
package com.selvitor.coachbase.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppConfigTest {

	/** Each sport's formations and counts must fit how the board builds and stores its players. */
	@Test
	public void everySportsTablesFitTheBoardAndTheUpload() throws Exception {
		assertEquals("basketball", AppConfig.sportKeys[0]);
		assertTrue(AppConfig.sportCount <= AppConfig.sportKeys.length);
		// Sports are numbered from 1, so sport n sits at index n - 1 of each table.
		for (int n = 1; n <= 18; n++) {
			int players = AppConfig.sportLineCounts[n - 1];
			assertTrue(AppConfig.sportNames[n - 1].length() > 0);
			// Sports 6 and 18 have 4 line players, and every other sport has 12.
			assertTrue(players == (n == 6 || n == 18 ? 4 : 12));
			assertTrue(AppConfig.sportAwayNodeCounts[n - 1] <= players + 1);
			// A sport's total node count is its line players plus its away nodes.
			assertEquals(players + AppConfig.sportAwayNodeCounts[n - 1], AppConfig.sportNodeCounts[n - 1]);
			// Sport n's home formation is table 2n - 2 and its away formation is 2n - 1, e.g.
			// sport 1 uses A and B, and sport 18 uses AI and AJ.
			int[] home = formation(2 * n - 2);
			int[] away = formation(2 * n - 1);
			// Formations hold x,y pairs. There are no more home points than players, and away has
			// at least as many values as home.
			assertTrue(home.length % 2 == 0 && home.length / 2 <= players && away.length >= home.length);
			for (int[] points : new int[][] { home, away }) {
				for (int i = 0; i < points.length; i += 2) {
					assertTrue(points[i] >= 0 && points[i] < 320 && points[i + 1] >= 0 && points[i + 1] < 440);
				}
			}
		}
	}

	/** courtPointsA, B, ... Z, then AA ... AJ. */
	private static int[] formation(int i) throws Exception {
		// Index 26 gives "AA" and 27 gives "AB".
		String suffix = i < 26 ? "" + (char) ('A' + i) : "A" + (char) ('A' + i - 26);
		return (int[]) AppConfig.class.getField("courtPoints" + suffix).get(null);
	}
}
