/*
 * Builds and manages the nodes on the court: two teams of PlayerView nodes placed from a pair of
 * flat formation tables, plus one ball node kept after the secondary players. The constructor
 * sizes players, loads the formation for AppConfig.sportNumber and adds every node to
 * MainActivity.courtFrame; later calls reset positions, rotate, attach mode 1 or 4 nodes to the
 * nearest player, resize for a new sport, and snapshot the layout into a PlayerInfo. The player
 * count and scale factors are static, so every instance shares them, and primary i and secondary i
 * belong to the same slot, with the ball at secondaryNodes index playerCount.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.coachbase.coach.serializable.FloatPoint;
import com.coachbase.coach.serializable.LineInfo;
import com.coachbase.coach.serializable.PlayerInfo;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.DrawPath;
import com.selvitor.coachbase.draw.PlayerView;

import java.util.ArrayList;

/**
 * Class to control player nodes.
 * 
 */
public final class PlayerLayout {
	
	/**
	 * Used to construct every PlayerView this layout creates.
	 */
	private Context context;

	
	/*
	 * Player nodes
	 */
	private static int playerCount;  //Number of primary nodes
	/**
	 * Set in loadFormation from sportAwayNodeCounts; buildPlayerInfo stores playerCount +
	 * substituteCount entries, taking the entries past playerCount from secondaryNodes starting at
	 * index 0.
	 */
	public static int substituteCount;   //Number of secondary nodes
	/**
	 * Primary player nodes; the node at index i has id i.
	 */
	private ArrayList<PlayerView> primaryNodes;
	/**
	 * Secondary player nodes at indexes 0 to playerCount - 1 with ids i + playerCount, followed by
	 * the ball node with id 2 * playerCount.
	 */
	private ArrayList<PlayerView> secondaryNodes;
	public static final int redColor = Color.rgb(255,0,0);
    public static final int blueColor = Color.rgb(0,0,255);

    /**
     * Avatar drawables picked by primaryIconIndex and secondaryIconIndex; the defaults 9 and 5
     * select R.drawable.red and R.drawable.blue.
     */
    public static final int[] iconResIds = {R.drawable.white, R.drawable.black, R.drawable.purple, R.drawable.magenta, R.drawable.cyan,
            R.drawable.blue, R.drawable.green, R.drawable.yellow, R.drawable.orange, R.drawable.red};
	
	/**
	 * Team colours written into each PlayerInfo entry by buildPlayerInfo.
	 */
	public static int primaryColor = redColor;
	public static int secondaryColor = blueColor;
	/**
	 * Both icon indexes must stay within 0 to 9 to index iconResIds.
	 */
	public static int primaryIconIndex = 9;
	public static int secondaryIconIndex = 5;
	
	
    /**
     * Flat x,y pairs in base court units, two ints per node, so entries pos and pos + 1 belong to
     * node pos / 2; formationB is read at the same pos as formationA.
     */
    private int[] formationA;
	private int[] formationB;

	/*
	 * Scale factors from the base court size to the screen.
	 */
    public static float scaleX;
    public static float scaleY;
    /**
     * The Alt factors swap the base axes, 440 wide and 320 tall, for the rotated court used on
     * tablets.
     */
    public static float scaleXAlt;
    public static float scaleYAlt;

	/**
	 * Grows by m entries on each buildPlayerInfo call until clearTrailHistory; each entry is a
	 * node's DrawPath history at that moment, which may be null.
	 */
	private ArrayList<ArrayList<DrawPath>> trailHistory = new ArrayList<ArrayList<DrawPath>>();
	/**
	 * Chain flags from the previous buildPlayerInfo call, null before the first; a chained slot
	 * hands its history to the last entry's trail only if the same slot was flagged in that
	 * earlier snapshot.
	 */
	private boolean[] attachedFlags = null;
	

	/**
	 * Order matters: playerSize must be set before createNodes sizes the nodes, and loadFormation
	 * must run first so formations, counts and scale factors exist; MainActivity.courtFrame must
	 * already exist because nodes are added to it.
	 */
	public PlayerLayout(Context context) {
		
		this.context=context;
		// With scaleFactor 1.5 a tablet gets a player size of 114 and a phone 60; with scaleFactor
		// 3 they become 228 and 120.
		AppConfig.playerSize = MainActivity.isTablet ? 114 * AppConfig.scaleFactor / 1.5F
				: 60 * AppConfig.scaleFactor / 1.5F;

		//Load formation A and B
		loadFormation();
		
		//Create nodes
		createNodes();
	}
	
	/**
	 * Recomputes scale factors and counts from the current AppConfig screen and sport values;
	 * resizeFormation calls it again after a sport change.
	 */
	private void loadFormation() {
		// The base court is 320 by 440 units. Court height is screenHeight minus topBarHeight.
		scaleX = AppConfig.screenWidth / 320.0F;
        scaleY = (AppConfig.screenHeight - AppConfig.topBarHeight) / 440.0F;

        // Example: screenWidth 640, screenHeight 940 and topBarHeight 60 give scaleX 2, scaleY 880
        // / 440 = 2, scaleXAlt 640 / 440 ≈ 1.45 and scaleYAlt 880 / 320 = 2.75.
        scaleXAlt = AppConfig.screenWidth / 440.0F;
        scaleYAlt = (AppConfig.screenHeight - AppConfig.topBarHeight) / 320.0F;

		/*
		 * Load formations
		 */
		switch (AppConfig.sportNumber) {
			// Each sport number from 1 to 18 selects its own pair of tables, A for primary nodes
			// and B for secondary nodes; any other number leaves both arrays as they were.
			case 1:
				formationA = AppConfig.courtPointsA;
	            formationB = AppConfig.courtPointsB;
				break;
            case 2:
                formationA = AppConfig.courtPointsC;
                formationB = AppConfig.courtPointsD;
                break;
            case 3:
                formationA = AppConfig.courtPointsE;
                formationB = AppConfig.courtPointsF;
                break;
            case 4:
                formationA = AppConfig.courtPointsG;
                formationB = AppConfig.courtPointsH;
                break;
            case 5:
                formationA = AppConfig.courtPointsI;
                formationB = AppConfig.courtPointsJ;
                break;
            case 6:
                formationA = AppConfig.courtPointsK;
                formationB = AppConfig.courtPointsL;
                break;
            case 7:
                formationA = AppConfig.courtPointsM;
                formationB = AppConfig.courtPointsN;
                break;
            case 8:
                formationA = AppConfig.courtPointsO;
                formationB = AppConfig.courtPointsP;
                break;
            case 9:
                formationA = AppConfig.courtPointsQ;
                formationB = AppConfig.courtPointsR;
                break;
            case 10:
                formationA = AppConfig.courtPointsS;
                formationB = AppConfig.courtPointsT;
                break;
            case 11:
                formationA = AppConfig.courtPointsU;
                formationB = AppConfig.courtPointsV;
                break;
            case 12:
                formationA = AppConfig.courtPointsW;
                formationB = AppConfig.courtPointsX;
                break;
            case 13:
                formationA = AppConfig.courtPointsY;
                formationB = AppConfig.courtPointsZ;
                break;
            case 14:
                formationA = AppConfig.courtPointsAA;
                formationB = AppConfig.courtPointsAB;
                break;
            case 15:
                formationA = AppConfig.courtPointsAC;
                formationB = AppConfig.courtPointsAD;
                break;
            case 16:
                formationA = AppConfig.courtPointsAE;
                formationB = AppConfig.courtPointsAF;
                break;
            case 17:
                formationA = AppConfig.courtPointsAG;
                formationB = AppConfig.courtPointsAH;
                break;
            case 18:
                formationA = AppConfig.courtPointsAI;
                formationB = AppConfig.courtPointsAJ;
                break;
            default:
                break;
		}
		
		/*
		 * Player count of formation
		 */
		playerCount = AppConfig.sportLineCounts[AppConfig.sportNumber-1];
        // Both counts are looked up by sportNumber - 1, so sport 1 reads entry 0.
        substituteCount = AppConfig.sportAwayNodeCounts[AppConfig.sportNumber-1];
	}
	
	/**
	 * Must run after loadFormation. For each slot it creates a primary and a secondary node,
	 * placed from the formations or parked off-screen, and then creates the ball last so it lands
	 * at secondaryNodes index playerCount.
	 */
	private void createNodes() {
		primaryNodes = new ArrayList<PlayerView>();
		secondaryNodes = new ArrayList<PlayerView>();
		
		/*
		 * Loop for creating primary and secondary nodes.
		 */
		PlayerView primary;
		PlayerView secondary;
		// Index into the flat formation arrays; advances by 2 only for nodes that get a formation
		// position.
		int pos = 0;
		
		for(int i=0; i<playerCount; i++) {
			// Example: with 7 players and a 10-entry formation, slots 0 to 4 are placed and slots
			// 5 and 6 are parked off-screen.
			if (pos < formationA.length) {
				// On phones the base point is only scaled, so base (100, 200) with scale 2 lands
				// at (200, 400).
				float xpos = formationA[pos] * scaleX;
				float ypos = formationA[pos + 1] * scaleY;
				if (MainActivity.isTablet) {
                    // Tablets rotate the court. Base y becomes screen x, and screen y counts back
                    // from the court height by base x, less one node size. Pair (100, 200) goes to
                    // x = 200*scaleXAlt, y = H - 100*scaleYAlt - playerSize.
                    xpos = (float)formationA[pos + 1] * scaleXAlt;
                    ypos =  (AppConfig.screenHeight - AppConfig.topBarHeight - formationA[pos] * scaleYAlt) - AppConfig.playerSize ;
                }
				
				/*
				 * Main player node
				 */
				primary = new PlayerView(context, xpos, ypos);
				primary.setAvatarResource(iconResIds[primaryIconIndex]);
				primary.setNumber(""+(i + 1));
				primary.setSize( AppConfig.playerSize);
				// Only the first primary node receives a name.
				if (i == 0) {
					primary.setName("Default Name");
				}
				
				/*
				 * Reserve player node
				 */
				xpos = formationB[pos] * scaleX;
                ypos = formationB[pos + 1] * scaleY;
                if (MainActivity.isTablet) {
                    xpos = (float)formationB[pos + 1] * scaleXAlt;
                    ypos = (AppConfig.screenHeight - AppConfig.topBarHeight - formationB[pos] * scaleYAlt) - AppConfig.playerSize;
                }
				secondary = new PlayerView(context, xpos, ypos);
				secondary.setAvatarResource(iconResIds[secondaryIconIndex]);
				secondary.setNumber(""+(i + 1));
				secondary.setSize( AppConfig.playerSize);
				pos += 2;
			}	else {
				/*
				 * Nodes beyond the formation are placed off-screen and disabled.
				 */
				primary = new PlayerView(context, -500, -500);
				primary.setAvatarResource(iconResIds[primaryIconIndex]);
				primary.setNumber(""+ (i + 1));
				primary.setDraggable(false);
				primary.setSize( AppConfig.playerSize);
				
				secondary = new PlayerView(context, -500, -500);
				secondary.setAvatarResource(iconResIds[secondaryIconIndex]);
				secondary.setNumber(""+ (i + 1));
				secondary.setDraggable(false);
				secondary.setSize( AppConfig.playerSize);
			}
			
			/*
			 * Setting properties of nodes: Save them as an ArrayList, set
			 * id and mode.
			 */
			primary.setMode(0);
			secondary.setMode(0);
			
			primaryNodes.add(primary);
			secondaryNodes.add(secondary);
			
			// Ids follow the list layout: primary 0 to playerCount - 1, secondary playerCount to 2
			// * playerCount - 1, ball 2 * playerCount.
			primary.setId(i);
			secondary.setId(i + playerCount);
			
			MainActivity.courtFrame.addView(primary);
			MainActivity.courtFrame.addView(secondary);
		}
        // The ball starts at base point (145, 205); on tablets it is recreated at the rotated
        // point, mapped like the players.
        PlayerView ball = new PlayerView(context, scaleX * 145.0F, scaleY * 205.0F);
        if(MainActivity.isTablet) {
            ball = new PlayerView(context, scaleXAlt * 205.0F, (((AppConfig.screenHeight - AppConfig.topBarHeight) - scaleYAlt * 145.0F) - AppConfig.playerSize));
        }
        if(MainActivity.sportContext!=null) {
            Drawable ballBg=MainActivity.sportContext.getResources().getDrawable(R.drawable._ball);
            ball.setAvatarDrawable(ballBg);
        }else {
            ball.setAvatarResource(R.drawable._ball);
        }
        // Measured first so the drawable's natural width can set ballSize, used for both ball
        // width and height.
        MainActivity.measureView(ball.getAvatar());
        // The ball's size follows its drawable's measured width, so a different drawable changes
        // ballSize.
        AppConfig.ballSize=ball.getAvatar().getMeasuredWidth();
        ball.setWidth((int) AppConfig.ballSize);
        ball.setHeight((int) AppConfig.ballSize);
        ball.setMode(1);
        ball.setId(playerCount * 2 );
        // Appended after all secondary players, which is why later methods fetch the ball with
        // secondaryNodes.get(playerCount).
        secondaryNodes.add(ball);
        MainActivity.courtFrame.addView(ball);
    }
	
	/**
	 * Restores the positions and IDs of the player nodes and clears their
	 * history and chain status.
	 */
	public void resetPositions() {
		PlayerView primary;
		PlayerView secondary;
		float primary_x = 0,primary_y = 0,secondary_x = 0,secondary_y=0;
		int pos = 0;
		
		// Repeats createNodes' placement on the existing nodes: slots inside the formation become
		// draggable again, the rest are parked at -500, -500 and locked. History, chain and link
		// state are then cleared and ids and numbers rewritten, which also fills these in for
		// nodes resizeFormation adds without them.
		for(int i=0; i<playerCount; i++) {
			primary = primaryNodes.get(i);
			secondary = secondaryNodes.get(i);
			if (pos < formationA.length) {
				 primary_x = formationA[pos] * scaleX;
				 primary_y = formationA[pos+1] * scaleY;
				
				secondary_x = formationB[pos] * scaleX;
				secondary_y = formationB[pos+1] * scaleY;
				if (MainActivity.isTablet) {
                    primary_x = (float)formationA[pos + 1] * scaleXAlt ;
                    primary_y = (AppConfig.screenHeight - AppConfig.topBarHeight - formationA[pos] * scaleYAlt) - AppConfig.playerSize;
                    secondary_x = (float) formationB[pos + 1] * scaleXAlt;
                    secondary_y = (AppConfig.screenHeight - AppConfig.topBarHeight - formationB[pos] * scaleYAlt) - AppConfig.playerSize;
                }
				primary.placeAt(primary_x, primary_y);
				
				secondary.placeAt(secondary_x, secondary_y);
				
				pos += 2;
				
				primary.setDraggable(true);
				secondary.setDraggable(true);
			} else {
				primary.placeAt(-500, -500);
				primary.setDraggable(false);
			
				secondary.placeAt(-500, -500);
				secondary.setDraggable(false);
			}
			
			primary.setHistory(null);
			secondary.setHistory(null);
			
			primary.setId(i);
			secondary.setId(i + playerCount);
			primary.setNumber("" + (i + 1));
			secondary.setNumber("" + (i + 1));
			
			primary.setChained(false);
			secondary.setChained(false);
			
			primary.setLinked(null);
			secondary.setLinked(null);
		}
        // The ball is expected at index playerCount, right after the secondary players; it gets
        // back its start point, an empty history and its id.
        secondary = secondaryNodes.get(playerCount);
        secondary.placeAt(scaleX * 145.0F, scaleY * 205.0F);
        if(MainActivity.isTablet) {
            secondary.placeAt(scaleXAlt * 205.0F, (((AppConfig.screenHeight - AppConfig.topBarHeight) - scaleYAlt * 145.0F) - AppConfig.playerSize));
        }
        secondary.setHistory(null);
        secondary.setId(playerCount * 2);
	}
	
	/**
	 * Updates the rotation state of all player nodes.
	 */
	public void updateRotation() {
		PlayerView primary;
		PlayerView secondary;
		
		// Tablets invert the state: halfCourt gives 1 on phones and 0 on tablets.
		int state = AppConfig.halfCourt ? 1 : 0;
		if (MainActivity.isTablet) {
			state = AppConfig.halfCourt ? 0 : 1;
		}
		// Every player node and the ball receive the same rotation state.
		for(int i=0; i<playerCount; i++) {
			primary = primaryNodes.get(i);
			secondary = secondaryNodes.get(i);
			
			
			primary.rotate(state);
			secondary.rotate(state);
		}
		secondary = secondaryNodes.get(playerCount);
        secondary.rotate(state);
		
	}
	
	/**
	 * Returns the ArrayList of primary player nodes.
	 */
	public ArrayList<PlayerView> getPrimaryNodes() {
		// Returns the live list, so changes made by callers affect this layout.
		return primaryNodes;
	}

	/**
	 * Returns the ArrayList of secondary player nodes.
	 */
	public ArrayList<PlayerView> getSecondaryNodes() {
		// Returns the live list, which also holds the ball at index playerCount.
		return secondaryNodes;
	}
	
	/**
	 * Builds a PlayerInfo object from the player nodes and moves their
	 * trails into the trail history.
	 * @return Object derived from primary and secondary player nodes.  
	 */
	public PlayerInfo buildPlayerInfo() {
		/*
		 * m: Number of nodes to store.
		 */
		int m = playerCount + substituteCount;
		// Trail stored for the last entry; it stays empty unless a chained node, whose slot was
		// flagged in the previous call and whose linked node is not in mode 4, hands over its
		// history.
		ArrayList<DrawPath> trail = new ArrayList<DrawPath>();
		
		// One slot per stored node: indexes below playerCount are primary nodes, the rest read
		// secondaryNodes from index 0. Example: 5 players and 6 substitutes give m = 11, with
		// slots 0 to 4 from primary 0 to 4 and slots 5 to 10 from secondary 0 to 5.
		int []teamTypes = new int[m];
		String []names = new String[m];
		String []numbers = new String[m];
		int []teamColors = new int[m];
		int []nameColors = new int[m];
		int []numberColors = new int[m];
		int []xPoints = new int[m];
		int []yPoints = new int[m];
		boolean[] isChained = new boolean[m];
		ArrayList<LineInfo> lines = new ArrayList<LineInfo>(); 
		
		/*
		 * Loop for each node.
		 */
		ArrayList<PlayerView> ar = primaryNodes;
		for (int i = 0; i < m; i++) {
			teamTypes[i] = 0;
			int nodeIndex = i;
			if (i >= playerCount) {
				nodeIndex = i - playerCount;
				ar = secondaryNodes;
				teamTypes[i] = 1;
			}
			names[i] = ar.get(nodeIndex).getName();
			numbers[i] = ar.get(nodeIndex).getNumber();
			teamColors[i] = i >= playerCount? secondaryColor: primaryColor;
			nameColors[i] = Color.BLACK;
			numberColors[i] = Color.WHITE;
			// Positions are truncated to int, so x 12.9 is stored as 12.
			xPoints[i] = (int) ar.get(nodeIndex).getX();
			yPoints[i] = (int) ar.get(nodeIndex).getY();
			
			// Chain flags are recorded only when AppConfig.stepCount is positive; otherwise they
			// stay false.
			if(AppConfig.stepCount>0){
			isChained[i] = ar.get(nodeIndex).isChained();
            Log.i(i+",isAttach", ar.get(nodeIndex).isChained()+"");
			}
			// For a chained node whose linked node is in mode 4, the node's history is copied to
			// that linked node; otherwise its history becomes the trail only if attachedFlags
			// marks the same slot.
			if (ar.get(nodeIndex).isChained()) {
				if(ar.get(nodeIndex).getLinked().getMode() == 4) {
                    ar.get(nodeIndex).getLinked().setHistory(ar.get(nodeIndex).getHistory());
                    Log.i("OBJ_LABEL_MULTIBALL","true");
                }	else {
                if (attachedFlags!=null && attachedFlags[i])
                    trail=ar.get(nodeIndex).getHistory();
            }
			
			}
			// The last slot stores the collected trail and a null LineInfo; every other slot
			// stores its own history and the LineInfo built from it.
			if(i == m - 1) {
				trailHistory.add(trail);
				lines.add(null);
			} else {
				trailHistory.add(ar.get(nodeIndex).getHistory());
				lines.add(buildLineInfo(ar.get(nodeIndex).getHistory()));
			}
			// History is cleared once moved into trailHistory, so the next snapshot starts empty
			// for this node.
			ar.get(nodeIndex).setHistory(null);
			
			// Positions are mirrored into MainActivity's static arrays, which must hold at least m
			// entries.
			MainActivity.xPositions[i] = xPoints[i];
			MainActivity.yPositions[i] = yPoints[i];
			
		}
		PlayerInfo info = new PlayerInfo();
		info.setTeamType(teamTypes);
		info.setTeamColor(teamColors);
		info.setPlayername(names);
		info.setPlayernumber(numbers);
		info.setNameColor(nameColors);
		info.setNumberColor(numberColors);
		info.setX(xPoints);
		info.setY(yPoints);
		info.setTrailingLines(lines);
		info.setIsAttached(isChained);
		
		// Kept for the next call, where it decides which chained slots may supply the trail.
		attachedFlags = isChained;
		return info;
	}
	
	/**
	 * Build LineInfo object from DrawPath type object.
	 * @param history ArrayList of DrawPath objects
	 * @return LineInfo object which stores the details of line information for each
	 * line. 
	 */
	private static LineInfo buildLineInfo(ArrayList<DrawPath> history) {
		// Returns null for a null or empty history. Otherwise it stores one colour and one style
		// per path and, for each path, parallel lists of x and y points.
		LineInfo info=null;	
		if (history == null || history.size() == 0) {
			return info;
		}
		
		int pc = history.size();
		int[] colors = new int[pc];
		int[] styles = new int[pc];
		ArrayList<ArrayList<Integer>> xPoints = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> yPoints = new ArrayList<ArrayList<Integer>>();
		
		/*
		 * Processing of line information
		 */
		for (int i=0; i<pc; i++) {
			DrawPath path = history.get(i);
			colors[i] = path.getColor();
			styles[i] = path.getLineStyle();
			
			ArrayList<Integer> points_X = new ArrayList<Integer>();
			ArrayList<Integer> points_Y = new ArrayList<Integer>();
			
			ArrayList<FloatPoint> points = path.getPoints();
			for (int j=0; j<points.size(); j++) {
				// Points are truncated to int, so (12.7, 3.2) becomes (12, 3).
				points_X.add((int)points.get(j).getX());
				points_Y.add((int)points.get(j).getY());
			}
			
			xPoints.add(points_X);
			yPoints.add(points_Y);
		}
		info=new LineInfo();
		info.setColor(colors);
		info.setStyle(styles);
		info.setX(xPoints);
		info.setY(yPoints);
		Log.e("trailing", "" + info);
		return info;
	}
	
	/**
	 * Live list of all stored histories, in slot order for each buildPlayerInfo call.
	 */
	public ArrayList<ArrayList<DrawPath>> getTrailHistory() {
		return trailHistory;
	}
	
	/**
	 * Empties the list in place, so a list obtained earlier from getTrailHistory also becomes
	 * empty.
	 */
	public void clearTrailHistory() {
		if(trailHistory != null) {
			trailHistory.clear();
		}
	}
	
	/**
	 * Type 1 reapplies the primary icon to each primary node; type 2 reapplies the secondary icon
	 * to secondary nodes 0 to substituteCount - 2; other types do nothing.
	 */
	public void setIconStyle(int type) {
		switch(type) {
			case 1:
				for (int i = 0; i < playerCount; i++) {
					primaryNodes.get(i).setAvatarResource(iconResIds[primaryIconIndex]);
				}
			
				break;
			case 2:
				for (int i = 0; i < substituteCount - 1; i++) {	
					secondaryNodes.get(i).setAvatarResource(iconResIds[secondaryIconIndex]);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Asks each player node and the ball at index playerCount to refresh their name visibility.
	 */
	public void deselectAll() {
		PlayerView primary;
		PlayerView secondary;
		
		for (int i = 0; i < playerCount; i++) {
			primary = primaryNodes.get(i);
			secondary = secondaryNodes.get(i);
			
			primary.updateNameVisibility();
			secondary.updateNameVisibility();
		}
		secondary = secondaryNodes.get(playerCount);
        secondary.updateNameVisibility();
	}
	
	/**
	 * Unlinks nodes linked to the touch node that are now farther than the
	 * stroke width, then links the touch node to the nearest node within the
	 * stroke width and places it one stroke width to the right of that node.
	 * @param touchNode Node to be tested for linking
	 * @param x X position of touch node
	 * @param y Y position of touch node
	 */
	public void attachToNearest(PlayerView touchNode, float x, float y) {
		PlayerView snode, sduperNode;
		// Stays -1 when no node lies within the radius, in which case nothing is attached.
		int mnode_index = -1;
		
		// Mode of anchor node
		int mode = touchNode.getMode();
			
		// Array for checking distances
		double[] distances = new double[2 * playerCount];
		// Squared threshold, so distances need no square root. With attachRadius 40 it is 1600: an
		// offset of 30,20 gives 1300 (inside), and 40,10 gives 1700 (outside).
		double smallest_i = Math.pow(AppConfig.attachRadius, 2);
		
		// Only nodes in mode 1 or 4 attach to players
		if (mode == 1 || mode == 4) {
			
			// The first pass records each node's squared distance from (x, y) to its centre and
			// unchains any node linked to touchNode that is now beyond the radius.
			for (int i = 0; i < playerCount; i++) {
				// Primary	
				sduperNode = primaryNodes.get(i);
				distances[i] = Math.pow(Math.abs(x - sduperNode.getCenterX()), 2) + Math.pow(Math.abs(y - sduperNode.getCenterY()), 2);
				if (touchNode.equals(sduperNode.getLinked()))
					if (distances[i] > smallest_i) {
						sduperNode.setChained(false);
						sduperNode.setLinked(null);
					}
				// Secondary
				snode = secondaryNodes.get(i);
				distances[playerCount + i] = Math.pow(Math.abs(x - snode.getCenterX()), 2) + Math.pow(Math.abs(y - snode.getCenterY()), 2);
				if (touchNode.equals(snode.getLinked()))
					if (distances[playerCount + i] > smallest_i) {
						snode.setChained(false);
						snode.setLinked(null);
					}
			}
		
			// Attach to the nearest node within the stroke width
			for (int i = 0; i < 2 * playerCount; i++) {
				// The bound shrinks on each match and the test is <=, so the nearest node wins.
				// Example: bound 1600 with distances 900 then 400 picks the second; on a tie the
				// later index, secondary over primary, wins.
				if (distances[i] <= smallest_i) {
					smallest_i = distances[i];
					mnode_index = i;
				}

			}

			if (mnode_index != -1) {
				// Indexes below playerCount map to primaryNodes, the rest to secondaryNodes at
				// index - playerCount.
				if (mnode_index < playerCount)
					sduperNode = primaryNodes.get(mnode_index);
				else {
					sduperNode = secondaryNodes.get(mnode_index
							- playerCount);
				}
				
				sduperNode.setChained(true);
				// touchNode moves to the chosen node's x plus attachRadius, at the same y.
				touchNode.placeAt(sduperNode.getX() + AppConfig.attachRadius, sduperNode.getY());
				sduperNode.setLinked(touchNode);
				Log.i("attach","true");
			}
		}		
	}
	
	/**
	 * Clears only the DrawPath history of every player node and the ball at index playerCount;
	 * chain and link state are left as they are.
	 */
	public void clearAttachments() {
		PlayerView snode;
		for(int i = 0; i < playerCount; i++) {
			snode = primaryNodes.get(i);
			snode.setHistory(null);
			
			snode = secondaryNodes.get(i);
			snode.setHistory(null);
		}
		snode = secondaryNodes.get(playerCount);
		snode.setHistory(null);
	}
	
	/**
	 * Sets the node count to the current sport's line count: shrinking removes the last slot pair
	 * from both lists and the court frame, and growing appends primary nodes and inserts secondary
	 * nodes just before the ball. It then gives the ball, the last secondary node, the drawable d
	 * and reruns loadFormation and resetPositions to place, number and id every node.
	 */
	public void resizeFormation(Drawable d) {
		PlayerView node;
		int newCount = AppConfig.sportLineCounts[AppConfig.sportNumber-1];
		
		if(newCount < playerCount) {
			int removeCount = playerCount - newCount;
			for(int i = 0; i < removeCount; i++) {
				// playerCount - 1 is the last slot; it is decremented after each pair, so going
				// from 7 to 5 removes slot 6 and then slot 5, and the ball stays right after the
				// secondary players.
				node = primaryNodes.get(playerCount - 1);
				primaryNodes.remove(node);
				MainActivity.courtFrame.removeView(node);
				
				node = secondaryNodes.get(playerCount - 1);
				secondaryNodes.remove(node);
				MainActivity.courtFrame.removeView(node);
				
				playerCount--;
			}
		} else {
			for(int i = 0; i < newCount - playerCount; i++) {
				// New nodes start at 0,0 with no id or number; resetPositions below fills these
				// in.
				node = new PlayerView(context, 0, 0);
				node.setAvatarResource(iconResIds[primaryIconIndex]);
				node.setSize(AppConfig.playerSize);
				
				PlayerView secondary = new PlayerView(context, 0, 0);
				secondary.setAvatarResource(iconResIds[secondaryIconIndex]);
				secondary.setSize(AppConfig.playerSize);
				
				primaryNodes.add(node);
				// Inserting at playerCount + i places each new secondary node after the earlier
				// ones and before the ball.
				secondaryNodes.add(playerCount + i, secondary);
				MainActivity.courtFrame.addView(node);
				MainActivity.courtFrame.addView(secondary);
			}
		}
		
		node = secondaryNodes.get(secondaryNodes.size() - 1);
		node.setAvatarDrawable(d);

		loadFormation();
		resetPositions();
	}
	
}
