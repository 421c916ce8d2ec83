/*
 * Process-wide settings and lookup tables kept as public static fields with no instance state.
 * Every screen and background thread reads the same copy, and a value stays until some code
 * reassigns it. The per-sport arrays are indexed by sportNumber - 1, and the starting formations
 * come as a home array and an away array per sport, in declaration order. lineStyleTable is read
 * by row lineStyle, so lineStyle 3 selects { 1, 2, 2 }. penColor starts equal to teamColors[1].
 */
package com.selvitor.coachbase.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * The app's shared settings and tables. Several names do not say what the field holds; the
 * comment on each field does.
 */
public final class AppConfig {

	/* Screen and court measures, set at start. */

	/** Screen width in px. */
	public static int screenWidth;
	/** Screen height in px. */
	public static int screenHeight;
	/** Top-bar height in px; the court is screenHeight - topBarHeight high. */
	public static int topBarHeight;
	/** Display density. */
	public static float scaleFactor;
	/** Radius in px within which a ball or marker attaches to a player. */
	public static float attachRadius;
	/** Player node size in px. */
	public static float playerSize;
	/** Ball width in px. */
	public static int ballSize;
	/** y offset added to stored positions. */
	public static int yOffset;
	/** Half of it anchors the ordering of a downloaded player's paths. */
	public static int courtWidth;

	/* Board state. */

	/** Current sport, 1 to 18. */
	public static int sportNumber = 1;
	/** Current line style, a row of lineStyleTable. */
	public static int lineStyle;
	/** Current pen colour. */
	public static int penColor = 0xFF000000;
	/** Half court shown. */
	public static boolean halfCourt;
	/** Ball attaches to players. */
	public static boolean attachBall;
	/** Player names shown. */
	public static boolean showPlayerNames = true;
	/** Marker tool active: a tap places a marker of type markerType. */
	public static boolean markerMode;
	/** Marker type: 2 referee, 3 cone, 4 ball. */
	public static int markerType;
	/** Number of saved steps. */
	public static int stepCount;
	/** Current step, 1-based; 0 when there is none. */
	public static int currentStep;
	/** Duration of one animated step in ms; 0 is instantaneous. */
	public static int stepDurationMillis = 1000;
	/** Tutorial page, 0 when the tutorial is off. */
	public static int currentPage;
	/** Court type: "Default", "Out of Bound" or "Sideline". */
	public static String courtType = "Default";
	/** Full and half court backgrounds from the sport package. */
	public static Drawable fullCourtDrawable;
	/**
	 * Like fullCourtDrawable, it is null until code assigns it, because static object fields
	 * default to null.
	 */
	public static Drawable halfCourtDrawable;
	/** Full play file names in list row order. */
	public static ArrayList<String> cachedFileNames;
	/** Cloud sync running. */
	public static boolean syncRunning;
	/** Saved plays screen not in front. */
	public static boolean savedPlaysClosed;
	/** Trial mode of sport 1. */
	public static boolean isFirstRun = true;
	/** Every sport unlocked (build flag, off). */
	public static boolean hasSignedIn;
	/** Play recorded by an old version: rescaling adds a margin. */
	public static boolean firstVersionPlay;
	/** Set false when a sport package download starts. */
	public static boolean downloadIdle = true;

	/* Sport tables, indexed by sportNumber - 1. */

	/** Number of sports on offer. */
	public static int sportCount = 18;
	/** Lowest versionCode of an installed sport package that needs no update (packages start at 1). */
	public static int maxTeams = 2;
	/**
	 * sportNames and the four arrays after it share the index sportNumber - 1. For example,
	 * sportNumber 6 gives "3x3 Basketball", key "basketball3x3", 4 players, 5 away nodes and 9
	 * nodes. In every entry, nodes = 2 × players + 1 and away nodes = players + 1, as in 2 × 12 +
	 * 1 = 25. All these arrays hold 18 entries, matching sportCount's starting value, so
	 * sportNumber stays in range only from 1 to 18.
	 */
	public static String[] sportNames = { "Basketball", "Soccer", "Volleyball", "Ice Hockey", "Handball",
			"3x3 Basketball", "Field Hockey", "Football", "Lacrosse", "Water Polo", "Futsal", "Rugby Sevens",
			"Netball", "Ultimate", "Floorball", "Baseball", "Softball", "Beach Basketball" };
	/** Product id, purchase-state key and package file name of each sport. */
	public static String[] sportKeys = { "basketball", "soccer", "volleyball", "icehockey", "handball",
			"basketball3x3", "fieldhockey", "football", "lacrosse", "waterpolo", "futsal", "rugbysevens",
			"netball", "ultimate", "floorball", "baseball", "softball", "beachbasketball" };
	/**
	 * Players per team. Plays are uploaded with 12 a team; sports 6 and 18 keep 4 and the upload
	 * fills in the rest.
	 */
	public static int[] sportLineCounts = { 12, 12, 12, 12, 12, 4, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 4 };
	/** Stored away-side nodes: the away players and the ball. */
	public static int[] sportAwayNodeCounts = { 13, 13, 13, 13, 13, 5, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 5 };
	/** All stored nodes: both teams and the ball. */
	public static int[] sportNodeCounts = { 25, 25, 25, 25, 25, 9, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 9 };

	/**
	 * Starting formations as x,y pairs on a 320 x 440 court: home (A) and away (B) for sport 1, C
	 * and D for sport 2, and so on. Players past a formation start off the court.
	 */
	public static int[] courtPointsA = { 60, 250, 140, 250, 220, 250, 80, 310, 200, 310 };
	/**
	 * Away mirror of courtPointsA: each x is kept and each y becomes 400 - y, so (80, 310) turns
	 * into (80, 90). Every home and away pair below follows the same rule.
	 */
	public static int[] courtPointsB = { 60, 150, 140, 150, 220, 150, 80, 90, 200, 90 };
	/**
	 * Sport 2 home: 22 values, which is eleven x,y pairs against 12 in sportLineCounts[1].
	 */
	public static int[] courtPointsC = { 50, 250, 110, 250, 170, 250, 230, 250, 50, 310, 110, 310, 170, 310, 230, 310, 60, 370, 140, 370, 220, 370 };
	public static int[] courtPointsD = { 50, 150, 110, 150, 170, 150, 230, 150, 50, 90, 110, 90, 170, 90, 230, 90, 60, 30, 140, 30, 220, 30 };
	/**
	 * Sport 3: six pairs per side.
	 */
	public static int[] courtPointsE = { 60, 250, 140, 250, 220, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsF = { 60, 150, 140, 150, 220, 150, 60, 90, 140, 90, 220, 90 };
	/**
	 * Sport 4 repeats sport 3's formation value for value.
	 */
	public static int[] courtPointsG = { 60, 250, 140, 250, 220, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsH = { 60, 150, 140, 150, 220, 150, 60, 90, 140, 90, 220, 90 };
	/**
	 * Sport 5: seven pairs, four on the y 250 row and three on the y 310 row.
	 */
	public static int[] courtPointsI = { 50, 250, 110, 250, 170, 250, 230, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsJ = { 50, 150, 110, 150, 170, 150, 230, 150, 60, 90, 140, 90, 220, 90 };
	/**
	 * Sport 6: three pairs per side, while sportLineCounts[5] is 4 and sportNodeCounts[5] is 9.
	 */
	public static int[] courtPointsK = { 60, 250, 140, 250, 220, 250 };
	public static int[] courtPointsL = { 60, 150, 140, 150, 220, 150 };
	/**
	 * Sport 7 repeats sport 2's eleven pairs exactly.
	 */
	public static int[] courtPointsM = { 50, 250, 110, 250, 170, 250, 230, 250, 50, 310, 110, 310, 170, 310, 230, 310, 60, 370, 140, 370, 220, 370 };
	public static int[] courtPointsN = { 50, 150, 110, 150, 170, 150, 230, 150, 50, 90, 110, 90, 170, 90, 230, 90, 60, 30, 140, 30, 220, 30 };
	public static int[] courtPointsO = { 50, 250, 110, 250, 170, 250, 230, 250, 50, 310, 110, 310, 170, 310, 230, 310, 60, 370, 140, 370, 220, 370 };
	public static int[] courtPointsP = { 50, 150, 110, 150, 170, 150, 230, 150, 50, 90, 110, 90, 170, 90, 230, 90, 60, 30, 140, 30, 220, 30 };
	/**
	 * Sport 9: ten pairs, four at y 250 and three each at y 310 and y 370.
	 */
	public static int[] courtPointsQ = { 50, 250, 110, 250, 170, 250, 230, 250, 60, 310, 140, 310, 220, 310, 60, 370, 140, 370, 220, 370 };
	public static int[] courtPointsR = { 50, 150, 110, 150, 170, 150, 230, 150, 60, 90, 140, 90, 220, 90, 60, 30, 140, 30, 220, 30 };
	/**
	 * Sport 10 repeats sport 5's seven pairs.
	 */
	public static int[] courtPointsS = { 50, 250, 110, 250, 170, 250, 230, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsT = { 50, 150, 110, 150, 170, 150, 230, 150, 60, 90, 140, 90, 220, 90 };
	/**
	 * Sport 11 repeats sport 1's formation value for value.
	 */
	public static int[] courtPointsU = { 60, 250, 140, 250, 220, 250, 80, 310, 200, 310 };
	public static int[] courtPointsV = { 60, 150, 140, 150, 220, 150, 80, 90, 200, 90 };
	public static int[] courtPointsW = { 50, 250, 110, 250, 170, 250, 230, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsX = { 50, 150, 110, 150, 170, 150, 230, 150, 60, 90, 140, 90, 220, 90 };
	public static int[] courtPointsY = { 50, 250, 110, 250, 170, 250, 230, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsZ = { 50, 150, 110, 150, 170, 150, 230, 150, 60, 90, 140, 90, 220, 90 };
	public static int[] courtPointsAA = { 50, 250, 110, 250, 170, 250, 230, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsAB = { 50, 150, 110, 150, 170, 150, 230, 150, 60, 90, 140, 90, 220, 90 };
	/**
	 * Sport 15 repeats sport 3's six pairs.
	 */
	public static int[] courtPointsAC = { 60, 250, 140, 250, 220, 250, 60, 310, 140, 310, 220, 310 };
	public static int[] courtPointsAD = { 60, 150, 140, 150, 220, 150, 60, 90, 140, 90, 220, 90 };
	/**
	 * Sport 16: nine pairs in three rows of three.
	 */
	public static int[] courtPointsAE = { 60, 250, 140, 250, 220, 250, 60, 310, 140, 310, 220, 310, 60, 370, 140, 370, 220, 370 };
	public static int[] courtPointsAF = { 60, 150, 140, 150, 220, 150, 60, 90, 140, 90, 220, 90, 60, 30, 140, 30, 220, 30 };
	/**
	 * Sport 17 repeats sport 16's nine pairs.
	 */
	public static int[] courtPointsAG = { 60, 250, 140, 250, 220, 250, 60, 310, 140, 310, 220, 310, 60, 370, 140, 370, 220, 370 };
	public static int[] courtPointsAH = { 60, 150, 140, 150, 220, 150, 60, 90, 140, 90, 220, 90, 60, 30, 140, 30, 220, 30 };
	/**
	 * Sport 18 has the same three pairs as courtPointsK and, like sport 6, a player count of 4.
	 */
	public static int[] courtPointsAI = { 60, 250, 140, 250, 220, 250 };
	/**
	 * Last of 36 formation arrays, two for each entry of sportNames.
	 */
	public static int[] courtPointsAJ = { 60, 150, 140, 150, 220, 150 };

	/** Team colours: white, black, purple, magenta, cyan, blue, green, yellow, orange, red. */
	public static int[] teamColors = { 0xFFFFFFFF, 0xFF000000, 0xFF800080, 0xFFFF00FF, 0xFF00FFFF, 0xFF0000FF,
			0xFF00FF00, 0xFFFFFF00, 0xFFFFA500, 0xFFFF0000 };

	/**
	 * Line styles 0 to 5: regular, dotted, regular arrow, dotted arrow, regular line, snake arrow.
	 * Columns: shape (1 straight, 2 wave), dash (2 dashed), end (1 none, 2 arrowhead, 3 bar, 4 tail
	 * and arrowhead).
	 */
	public static int[][] lineStyleTable = { { 1, 1, 1 }, { 1, 2, 1 }, { 1, 1, 2 }, { 1, 2, 2 }, { 1, 1, 3 },
			{ 2, 1, 4 } };

	/* Links in shared plays; the site is a placeholder. */
	public static String websiteUrl = "https://coachbase.example.com/";
	/**
	 * These are non-final like the rest of the class, so code can replace any of these links at
	 * runtime before they are used.
	 */
	public static String appStoreUrlCn = "https://coachbase.example.com/ipad";
	public static String appStoreUrlUs = "https://coachbase.example.com/iphone";
	public static String playStoreUrl = "https://coachbase.example.com/android";
}
