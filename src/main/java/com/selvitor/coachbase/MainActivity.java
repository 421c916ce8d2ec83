/*
 * The main screen of a play-drawing app. onCreate reads the screen size, picks the tablet or phone
 * layout and orientation, loads preferences and the sport background, and builds the sliding menu,
 * court drawing layer, marker layer and player layout. It then restores the court saved at the
 * last exit. A play is the static snapshots list, one PlayerData per step. saveSnapshot inserts
 * the current step, and moveSnapshot, deleteSnapshot and rebuildCourt redraw the court from one
 * entry using AppConfig.currentStep (a 1-based page) and AppConfig.stepCount. Most state is
 * static, so onCreate must run before any static method that touches courtView, lineupView or
 * playerManager.
 */
package com.selvitor.coachbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.apptentive.android.sdk.Apptentive;
import com.coachbase.coach.serializable.ExtraInfo;
import com.coachbase.coach.serializable.FloatPoint;
import com.coachbase.coach.serializable.LineInfo;
import com.coachbase.coach.serializable.PlayerInfo;
import com.flurry.android.FlurryAgent;
import com.selvitor.coachbase.adapter.DatabaseHelper;
import com.selvitor.coachbase.adapter.PlayUploader;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.PurchaseCounter;
import com.selvitor.coachbase.draw.DrawPath;
import com.selvitor.coachbase.draw.PlayerData;
import com.selvitor.coachbase.draw.PlayerView;
import com.slidingmenu.lib.SlidingMenu;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	/**
	 * Context of the installed package for the selected sport, created in loadSettings. While it
	 * is non-null, the court drawables come from that package's resources instead of this app's.
	 */
	public static Context sportContext = null;
	/**
	 * The player view being placed during the loops of moveSnapshot and deleteSnapshot.
	 */
	static PlayerView currentPlayer;
	private ImageButton backButton;
	private ImageButton nextButton;
	/**
	 * currentInfo, currentSnapshot and the lists below are overwritten each time moveSnapshot or
	 * deleteSnapshot applies a snapshot, so they hold the parts of the last page drawn.
	 */
	static PlayerInfo currentInfo;
	static PlayerData currentSnapshot;
	static ArrayList<ArrayList<DrawPath>> playerLines;
	static ArrayList<DrawPath> lines;
	static ArrayList<PlayerView> coneMarkers;
	static ArrayList<PlayerView> refereeMarkers;
	static ArrayList<PlayerView> ballMarkers;
	static ArrayList<PlayerView> team1Players;
	static ArrayList<PlayerView> team2Players;
	/**
	 * Two-element arrays: index 0 is a player's previous position and index 1 its target.
	 * moveSnapshot passes both to animateTo.
	 */
	static float[] tempX;
	static float[] tempY;
	public static View infoPanel;
	public static Animation fadeOutAnimation;
	Animation fadeInAnimation;
	/**
	 * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
	 * the first press shows the toast.
	 */
	private long lastBackPress;
	static Resources resources;

	/**
	 * Index i holds page i + 1. setSnapshots replaces the whole list reference.
	 */
	static ArrayList<PlayerData> snapshots = new ArrayList<PlayerData>();
	private static DatabaseHelper dbHelper;
	public static Context mainContext;

	public static PlayOperationPanel menuController;

	public static LinearLayout menuView;
	public static RelativeLayout topBar;
	private ImageButton menuButton;
	public static FrameLayout courtFrame;
	public static ImageButton playButton;
	public static ImageButton addButton;
	public static ImageButton deleteButton;
	public static ImageButton moreButton;

	public static DrawView courtView;

	public static MarkerLayout lineupView;
	public static PlayerLayout playerManager;
	public static TutorialOverlay overlay;
	public static SlidingMenu slidingMenu;

	/**
	 * Node count of the current sport, set by initPositions. Indices below playerCount / 2 are
	 * team 1 and the rest are team 2. xPositions and yPositions keep each node's last placed
	 * coordinates, which moveSnapshot uses as the start of its animation.
	 */
	public static int playerCount;
	public static float[] xPositions;
	public static float[] yPositions;

	public static boolean isTablet = false;
	static boolean isSaving = false;
	static boolean isRestoring = false;
	/**
	 * True while playTimer is scheduled. togglePlay flips it together with the play button icon.
	 */
	public static boolean isPlaying = false;
	static boolean wasStopped = false;
	private boolean isFirstInstall = true;

	/**
	 * A cancelled Timer cannot be scheduled again, so togglePlay creates a fresh task and timer on
	 * every start.
	 */
	static TimerTask playTask;
	static Timer playTimer;

	private SharedPreferences prefs;
	/**
	 * Receives the update prompts that checkUpdates posts. msg.obj carries the package file name
	 * and arg1 is 0.
	 */
	Handler messageHandler = new SportUpdateHandler(this);

	public static com.amazonaws.c.a awsClient = null;
	public static com.mixpanel.android.mpmetrics.MixpanelAPI mixpanel = null;
	/**
	 * First sport index that checkUpdates examines. It moves past a sport once a prompt for it is
	 * posted, so a later call continues with the following sports.
	 */
	int updateIndex = 1;

	public static Handler uiHandler = new PlayHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Size and density are read before the orientation is forced, so the tablet test below
		// uses the physical screen size.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
		AppConfig.scaleFactor = metrics.density;
		// a device with a diagonal of 6 inches or more is treated as a tablet
		double diagonalSize = Math
				.sqrt(Math.pow(AppConfig.screenWidth / metrics.xdpi, 2)
						+ Math.pow(AppConfig.screenHeight / metrics.ydpi, 2));
        // For example, a 1080 by 1920 screen at 420 dpi on both axes gives about 2.57 by 4.57
        // inches, a diagonal near 5.25, so it counts as a phone.
        if (diagonalSize >= 6)
			isTablet = true;
        else {
        	Log.i("before",AppConfig.screenWidth +","+AppConfig.screenHeight);
        	isTablet = false;
        }
        if (isTablet) {
			// Only a change of orientation rereads the metrics; a tablet already in landscape
			// keeps the first reading.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                AppConfig.screenWidth = metrics.widthPixels;
                AppConfig.screenHeight = metrics.heightPixels;
                Log.i("isPad",isTablet+","+AppConfig.screenWidth+","+AppConfig.screenHeight);
			}
		} else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.main);
		// Static methods such as showPlayerDialog build their dialogs on this context.
		mainContext = MainActivity.this;
		resources = getResources();

		// load settings and the sport background
		loadSettings();

		// open database
		dbHelper = DatabaseHelper.getInstance(this);
		// Opens the database once at startup, before startUpgradeIfNeeded is called further down.
		dbHelper.getReadableDatabase();

		// init mixpanel sdk
		mixpanel = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN");

		// init slideMenu
		MainActivity.slidingMenu = new SlidingMenu(this);
		MainActivity.slidingMenu.setMode(SlidingMenu.LEFT);
		// With TOUCHMODE_NONE a swipe over the content does not open the menu, so the menu opens
		// only through code.
		MainActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		MainActivity.slidingMenu.setBehindScrollScale(0.0F);
		MainActivity.slidingMenu.setFadeDegree(1f);
		MainActivity.slidingMenu.setFadeEnabled(true);
		MainActivity.slidingMenu.attachToActivity(this);
		// The behind offset is the width of content left visible when the menu is open. A
		// 1280-pixel tablet keeps 960 pixels and shows a 320-pixel menu; a 720-pixel phone keeps
		// 144 and shows 576.
		if (isTablet) {
			MainActivity.slidingMenu.setBehindOffset(AppConfig.screenWidth * 3 / 4);
			MainActivity.slidingMenu.setContent(R.layout.courtview_tablet);
			MainActivity.slidingMenu.setMenu(R.layout.menuview_tablet);
		} else {
			MainActivity.slidingMenu.setBehindOffset(AppConfig.screenWidth / 5);
			MainActivity.slidingMenu.setContent(R.layout.courtview);
			MainActivity.slidingMenu.setMenu(R.layout.menuview);
		}

		// topBar
		topBar = (RelativeLayout) this.findViewById(R.id.topbar);

		menuButton = (ImageButton) this.findViewById(R.id.menu_btn);
		playButton = (ImageButton) this.findViewById(R.id.play_btn);
		addButton = (ImageButton) this.findViewById(R.id.add_btn);
		deleteButton = (ImageButton) this.findViewById(R.id.delete_btn);

		backButton = (ImageButton) this.findViewById(R.id.back_btn);
		nextButton = (ImageButton) this.findViewById(R.id.next_btn);

		moreButton = (ImageButton) this.findViewById(R.id.more_btn);

		courtFrame = (FrameLayout) this.findViewById(R.id.courtView);

		menuView = (LinearLayout) this.findViewById(R.id.menuView);

		menuButton.setOnClickListener(new ToggleMenuClickListener(this));
		addButton.setOnClickListener(new SaveSnapshotClickListener(this));
		playButton
				.setOnClickListener(new TogglePlayClickListener(this));
		backButton.setOnClickListener(new PreviousStepClickListener(this));
		nextButton.setOnClickListener(new NextStepClickListener(this));
		deleteButton.setOnClickListener(new DeleteSnapshotClickListener(this));
		moreButton.setOnClickListener(new ToggleInfoPanelClickListener(this));

		// get measurements
		measureView(topBar);
		// The top bar has not been laid out yet, so measureView measures it with unspecified specs
		// to get its natural height.
		AppConfig.topBarHeight = topBar.getMeasuredHeight();

		// init menu controller
		menuController = new PlayOperationPanel(this, menuView);

		// init containers for drawing
		courtView = new DrawView(this);
		courtFrame.addView(courtView);
		lineupView = new MarkerLayout(this);
		courtFrame.addView(lineupView);
		playerManager = new PlayerLayout(this);

		// add info panel at the top-right corner of the view
		new CourtControlPanel(this);
		infoPanel = CourtControlPanel.getPanelView();
		measureView(infoPanel);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The left margin puts the panel's right edge on the screen's right edge. With a
		// 1280-pixel screen and a 300-pixel panel, leftMargin is 980.
		params.leftMargin = AppConfig.screenWidth
				- infoPanel.getMeasuredWidth();
		params.topMargin = 0;
		params.gravity = Gravity.LEFT;
		courtFrame.addView(infoPanel, params);
		infoPanel.setVisibility(View.INVISIBLE);

		// Generate guidelines layer
		overlay = new TutorialOverlay(MainActivity.this);
		// The tutorial overlay covers the whole window. It is visible only when loadSettings found
		// no "firstinstall" flag set to 0.
		addContentView(MainActivity.overlay, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		MainActivity.overlay
				.setVisibility(this.isFirstInstall ? View.VISIBLE
						: View.INVISIBLE);

		// updateBackground needs courtFrame and the sport context chosen by loadSettings, so it
		// runs after both exist.
		updateBackground();

		// get references to button animations
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

		// init player origins
		MainActivity.initPositions();

		PlayUploader.init(this);

		// redirect app to login page, if user doesn't sign in yet
		if (com.parse.ParseUser.getCurrentUser() == null) {
			// startActivity does not end onCreate, so the court below is still restored behind the
			// login screen.
			Intent loginIntent = new Intent();
			loginIntent.setClass(MainActivity.this, LoginActivity.class);
			startActivity(loginIntent);

		}

		// restore the saved court state
		loadPlayerState();

		dbHelper.startUpgradeIfNeeded();
        awsClient = new com.amazonaws.c.a();

		if (com.amazonaws.c.b.a().b()) {
			checkUpdates();

		}

		// With density 2.0, attachRadius is about 146.7 on tablets and 80 on phones.
		AppConfig.attachRadius = isTablet ? (AppConfig.scaleFactor * 110 / 1.5f)
				: (AppConfig.scaleFactor * 40);

	}

	/**
	 * Load User Settings from the sharedPreference db
	 */
	private void loadSettings() {

		// Keys in "Config": sportname, times, isHalf, isAttachBall and firstinstall. On the first
		// run only the defaults are written, and AppConfig.sportNumber keeps the value it already
		// holds.
		this.prefs = this.getSharedPreferences("Config", Context.MODE_PRIVATE);
		if (!this.prefs.contains("sportname")) {
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putInt("sportname", 1);
			editor.putInt("times", 0);
			editor.commit();
		} else {
			// the stored sport number starts from 1
			AppConfig.sportNumber = this.prefs.getInt("sportname", 1);
		}

		// when a sport other than the default one is selected, load its
		// background from the sport package
		if (AppConfig.sportNumber != 1) {
			// A null package info means the selected sport package is not installed, which sends
			// the code to the fallback branch below.
			PurchaseCounter purchaseCounter = new PurchaseCounter(this);
			PackageInfo spPackageInfo = purchaseCounter
					.getSportPackage(AppConfig.sportNumber);

			// if package exists,get background from sport app
			if (spPackageInfo != null) {
				try {
					// CONTEXT_IGNORE_SECURITY allows the other package's resources to be loaded.
					// If the name is not found, the error is only printed: sportNumber is not
					// reset and sportContext keeps its old value.
					sportContext = this.createPackageContext(
							spPackageInfo.packageName,
							Context.CONTEXT_IGNORE_SECURITY);
					MainActivity.loadSportBackground();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			// if the package doesn't exist, fall back to the default sport
			else {
				AppConfig.sportNumber = 1;
				SharedPreferences.Editor editor = this.prefs.edit();
				editor.putInt("sportname", 1);
				editor.commit();
			}
		}

		// restore court options
		AppConfig.halfCourt = this.prefs.getBoolean("isHalf", false);
		AppConfig.attachBall = this.prefs.getBoolean("isAttachBall", false);

		// check firstInstall state
		int firstInstall = this.prefs.getInt("firstinstall", 1);
		if (firstInstall == 1) {

			this.isFirstInstall = true;
			SharedPreferences.Editor fieditor = this.prefs.edit();
			fieditor.putInt("firstinstall", 0);
			fieditor.commit();
		} else
			this.isFirstInstall = false;

			// From here on, the prefs field points at "PurchaseState", not "Config".
			prefs = this.getSharedPreferences("PurchaseState",
					Context.MODE_PRIVATE);
		// initialize the purchase states on first run
		SharedPreferences.Editor editor = prefs.edit();

		// The presence of the "basketball" key marks the purchase table as initialized. Each sport
		// is then seeded with 0 when signed in, or -1 otherwise. checkUpdates treats 0 as a sport
		// to examine.
		if (!prefs.contains("basketball")) {

			// AppConfig.sportCount bounds the loop over sportKeys and must not exceed its length.
			for (int i = 0; i < AppConfig.sportCount; i++) {
				if (AppConfig.hasSignedIn)
					editor.putInt(AppConfig.sportKeys[i], 0);
				else {
					editor.putInt(AppConfig.sportKeys[i], -1);
				}
			}
			editor.commit();

		} else {

			if (AppConfig.sportNumber == 1
					&& prefs.getInt(AppConfig.sportKeys[0], -1) == 0) {
				AppConfig.isFirstRun = false;
			}

		}

	}// closes loadSettings

	/**
	 * Posts at most one update prompt per call. Sport index i is sport number i + 1, and index 0
	 * is skipped because updateIndex starts at 1. For example, with updateIndex 1 and index 2
	 * marked 0 and installed with a versionCode below AppConfig.maxTeams, the message carries
	 * sportKeys[2] + ".apk" and updateIndex becomes 3.
	 */
	final void checkUpdates() {

		int latestVersion = AppConfig.maxTeams;
		Log.i("index", "" + this.updateIndex);

		// Is there any newer packages?
		SharedPreferences prefs = this.getSharedPreferences("PurchaseState",
				Context.MODE_PRIVATE);

		for (int i = updateIndex; (i < AppConfig.sportCount); i++) {
			if (prefs.getInt(AppConfig.sportKeys[i], -1) == 0) {

				// get the status of the ever-purchased sport
				PurchaseCounter purchaseCounter = new PurchaseCounter(this);
				PackageInfo spPackageInfo = purchaseCounter.getSportPackage(i + 1);
				if (spPackageInfo != null) {
					Log.i("versionCode", i + ":" + spPackageInfo.versionCode);
					// ask the user to update an outdated sport package
					if (spPackageInfo.versionCode < latestVersion) {
						String sportName = AppConfig.sportKeys[i] + ".apk";
						Message msg = messageHandler.obtainMessage();
						msg.obj = sportName;
						msg.arg1 = 0;
						messageHandler.sendMessage(msg);
						updateIndex = i + 1;
						break;
					}
				}
			}
		}// ~for

	}// ~void

	/**
	 * Removes trails, strokes and markers. The player views stay where they are until the caller
	 * places them.
	 */
	public static void clearCourt() {
		// clear markers and lines
		playerManager.clearTrailHistory();
		courtView.clearCanvas();
		courtView.clearStrokes();
		lineupView.clearMarkers();

	}

	/**
	 * Each list is cloned because the live trails and strokes are cleared right after.
	 * ArrayList.clone copies only the list, so the DrawPath and PlayerView objects are shared with
	 * the views. Markers are not cleared, so they carry over into the next step.
	 */
	public static void saveSnapshot() {
		PlayerData playerData = new PlayerData();
		playerData.setInfo(playerManager.buildPlayerInfo());
		playerData.setPlayerLines((ArrayList<ArrayList<DrawPath>>) playerManager
				.getTrailHistory().clone());
		playerData.setConeMarkers((ArrayList<PlayerView>) lineupView
				.getConeMarkers().clone());
		playerData.setRefereeMarkers((ArrayList<PlayerView>) lineupView
				.getRefereeMarkers().clone());
		playerData.setBallMarkers((ArrayList<PlayerView>) lineupView
				.getBallMarkers().clone());
		playerData.setLines((ArrayList<DrawPath>) courtView.getStrokes()
				.clone());
		// The snapshot is inserted at index currentStep, and currentStep is then incremented so
		// currentStep - 1 points at it. For example, currentStep 0 inserts at 0 and the page shown
		// becomes 1.
		snapshots.add(AppConfig.currentStep, playerData);

		// clear the court for the next position
		playerManager.clearTrailHistory();
		courtView.clearCanvas();
		courtView.clearStrokes();

		// stepCount counts stored snapshots, so it is at least 1 here and the delete button always
		// shows.
		AppConfig.stepCount++;

		// show the current total number of positions of the player
		++AppConfig.currentStep;
		courtView.setPageNumber(AppConfig.currentStep);
		// show the delete button as user saved at least one player location
		if (AppConfig.stepCount > 0) {
			MainActivity.deleteButton.setVisibility(View.VISIBLE);
		}

		courtView.invalidate();
	}// ~saveSnapshot()

	/**
	 * Playback needs at least two steps and a nonzero step duration; otherwise the button does
	 * nothing. Starting from the last page or beyond restarts at page 1. The first tick runs at
	 * once, then one tick every stepDurationMillis, for example every 1000 ms when the duration is
	 * 1000.
	 */
	public static void togglePlay() {
		// start displaying the players trailing step by step
		if (AppConfig.stepCount > 1 && AppConfig.stepDurationMillis != 0) {
			if (isPlaying) {
				// pause the current playback
				MainActivity.playButton.setImageResource(R.drawable.play);
				wasStopped = true;
				isPlaying = false;
				playTimer.cancel();

			} else {
				wasStopped = false;
				isPlaying = true;
				MainActivity.playButton.setImageResource(R.drawable.pause);
				if (AppConfig.currentStep >= AppConfig.stepCount)
					AppConfig.currentStep = 1;

				playTask = new PlayTimerTask();
				playTimer = new Timer();
				playTimer.schedule(playTask, 0, AppConfig.stepDurationMillis);
			}
		}
	}// ~togglePlay()

	/** The step that a paused playback had already passed is taken back only once. */
	static void handleWasStopped() {
		wasStopped = false;
	}

	/**
	 * Example: with stepCount 3 and currentStep 2, index 1 is removed, stepCount becomes 2,
	 * currentStep becomes 1, and snapshots[0] is redrawn. Deleting page 1 lowers currentStep to 0,
	 * which is raised back to 1, so the new first page is shown. Players are placed without
	 * animation.
	 */
	protected static void deleteSnapshot() {

		if (MainActivity.snapshots.size() > 0 && AppConfig.stepCount > 0) {
			// Stored y values exclude AppConfig.yOffset, so it is added back before a player is
			// placed.
			int standardHeight = AppConfig.yOffset;
			// Removal needs currentStep in 1..stepCount, because snapshots are 1-based by page and
			// 0-based by index.
			if ((AppConfig.currentStep - 1) < AppConfig.stepCount
					&& AppConfig.currentStep > 0)
			{

				MainActivity.snapshots.remove(AppConfig.currentStep - 1);
				AppConfig.stepCount--;
				AppConfig.currentStep--;
				MainActivity.team1Players = MainActivity.playerManager
						.getPrimaryNodes();
				MainActivity.team2Players = MainActivity.playerManager
						.getSecondaryNodes();

				// clear current status of the court and rebuild the court
				// from the remaining snapshots
				MainActivity.clearCourt();
				if (AppConfig.stepCount <= 0) {
					MainActivity.deleteButton.setVisibility(View.INVISIBLE);

				} else {
					// make sure active position doesn't stay outside the
					// window

					if (AppConfig.currentStep <= 0)
						AppConfig.currentStep = 1;
					// show the previous status of the court
					if ((AppConfig.currentStep - 1) < AppConfig.stepCount) {
						currentSnapshot = MainActivity.snapshots
								.get(AppConfig.currentStep - 1);
						// build the court
						currentInfo = MainActivity.currentSnapshot.getInfo();
						playerLines = MainActivity.currentSnapshot.getPlayerLines();
						lines = MainActivity.currentSnapshot.getLines();
						coneMarkers = MainActivity.currentSnapshot.getConeMarkers();
						refereeMarkers = MainActivity.currentSnapshot.getRefereeMarkers();
						ballMarkers = MainActivity.currentSnapshot.getBallMarkers();

						MainActivity.courtView
								.setPageNumber(AppConfig.currentStep);
						MainActivity.courtView.showStrokes(lines);

						MainActivity.lineupView
								.restoreMarkers(coneMarkers, refereeMarkers, ballMarkers);
						// With playerCount 10, indices 0 to 4 take team 1 nodes 0 to 4, and
						// indices 5 to 9 take team 2 nodes 0 to 4. The same split is used in
						// moveSnapshot, rebuildCourt and loadPlayerState.
						for (int i = 0; i < playerCount; i++) {
							ArrayList<DrawPath> lineX;
							if (playerLines != null && playerLines.size() != 0)
								lineX = playerLines.get(i);
							else
								lineX = null;

							if (i >= playerCount / 2)
								MainActivity.currentPlayer = MainActivity.team2Players
										.get(i - playerCount / 2);
							else
								MainActivity.currentPlayer = MainActivity.team1Players
										.get(i);
							MainActivity.tempX = new float[2];
							MainActivity.tempY = new float[2];
							MainActivity.tempX[1] = MainActivity.currentInfo.getX()[i];
							// The stored y is shifted by AppConfig.yOffset before placing.
							// Names and numbers are not reapplied here.
							MainActivity.tempY[1] = MainActivity.currentInfo.getY()[i]
									+ standardHeight;

							if (lineX != null) {
								MainActivity.courtView.showStrokes(lineX);
							}
							MainActivity.currentPlayer.placeAt(MainActivity.tempX[1],
									MainActivity.tempY[1]);
							MainActivity.xPositions[i] = MainActivity.tempX[1];
							MainActivity.yPositions[i] = MainActivity.tempY[1];

						}
					}
				}
			}
		}
	}

	/**
	 * moveDirection 0 goes back one page and 1 goes forward one page. The court is cleared and
	 * rebuilt from the selected snapshot, and each player moves from the position recorded in
	 * xPositions and yPositions to the stored one.
	 */
	protected static void moveSnapshot(int moveDirection) {
		// moveDirection==0, backMove,==1 next Move

		if (AppConfig.currentStep > 0) {
			switch (moveDirection) {
			case 0:
				// Going back from page 1 gives 0, which skips the rebuild below. Going forward
				// past stepCount wraps to 1; for example, stepCount 3 and page 3 moves to page 1.
				AppConfig.currentStep--;
				break;
			case 1:
				AppConfig.currentStep++;
				break;
			default:
				break;
			}

			if (AppConfig.currentStep > 0) {
				// make sure active position doesn't stay outside the
				// window
				if (AppConfig.currentStep > AppConfig.stepCount)
					AppConfig.currentStep = 1;
				// clear current status of the court and rebuild the court
				// using the selected snapshot
				MainActivity.clearCourt();
				int standardHeight = AppConfig.yOffset;
				MainActivity.team1Players = MainActivity.playerManager
						.getPrimaryNodes();
				MainActivity.team2Players = MainActivity.playerManager
						.getSecondaryNodes();
				// Page currentStep is stored at index currentStep - 1.
				MainActivity.currentSnapshot = MainActivity.snapshots
						.get(AppConfig.currentStep - 1);
				// build the court
				MainActivity.currentInfo = MainActivity.currentSnapshot.getInfo();
				MainActivity.playerLines = MainActivity.currentSnapshot
						.getPlayerLines();
				MainActivity.lines = MainActivity.currentSnapshot.getLines();
				MainActivity.coneMarkers = MainActivity.currentSnapshot
						.getConeMarkers();
				MainActivity.refereeMarkers = MainActivity.currentSnapshot
						.getRefereeMarkers();
				MainActivity.ballMarkers = MainActivity.currentSnapshot
						.getBallMarkers();

				MainActivity.courtView.setPageNumber(AppConfig.currentStep);
				MainActivity.courtView.showStrokes(MainActivity.lines);
				MainActivity.lineupView.restoreMarkers(MainActivity.coneMarkers,
						MainActivity.refereeMarkers, MainActivity.ballMarkers);
				for (int i = 0; i < playerCount; i++) {

					ArrayList<DrawPath> lineX;
					if (MainActivity.playerLines != null
							&& MainActivity.playerLines.size() != 0)
						lineX = MainActivity.playerLines.get(i);
					else
						lineX = null;

					if (i >= playerCount / 2)
						MainActivity.currentPlayer = MainActivity.team2Players
								.get(i - playerCount / 2);
					else
						MainActivity.currentPlayer = MainActivity.team1Players
								.get(i);

					MainActivity.currentPlayer
							.setNumber(MainActivity.currentInfo.getPlayernumber()[i]);
					MainActivity.currentPlayer
							.setName(MainActivity.currentInfo.getPlayername()[i]);

					MainActivity.tempX = new float[2];
					MainActivity.tempY = new float[2];
					MainActivity.tempX[1] = MainActivity.currentInfo.getX()[i];
					MainActivity.tempY[1] = MainActivity.currentInfo.getY()[i]
							+ standardHeight;
					MainActivity.tempX[0] = MainActivity.xPositions[i];
					MainActivity.tempY[0] = MainActivity.yPositions[i];
					// animate only players whose position changed
					if (MainActivity.tempX[0] != MainActivity.tempX[1]
							|| MainActivity.tempY[0] != MainActivity.tempY[1])
						MainActivity.currentPlayer.animateTo(
								MainActivity.tempX, MainActivity.tempY);

					if (lineX != null) {
						MainActivity.courtView.showStrokes(lineX);
					}
					// placeAt runs after animateTo, which sets the final position directly. The
					// arrays then record it as the start of the next move.
					MainActivity.currentPlayer.placeAt(MainActivity.tempX[1],
							MainActivity.tempY[1]);
					MainActivity.xPositions[i] = MainActivity.tempX[1];
					MainActivity.yPositions[i] = MainActivity.tempY[1];

				}

			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// RESULT_OK is -1, so this check and the one below cannot both match the same result.
		if (resultCode == 1) {
			switch (requestCode) {
			case 1:
				MainActivity.menuController.setupPlayList();
				break;

			}
		}

		if (resultCode == RESULT_OK) {
			MainActivity.menuController.resetSport();
		}

	}

	/**
	 * A zero size with UNSPECIFIED lets the view report its preferred size, which callers then
	 * read through getMeasuredWidth and getMeasuredHeight.
	 */
	public static void measureView(View v) {
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(widthMeasureSpec, heightMeasureSpec);
	}

	public static void clearSnapshots() {

		MainActivity.snapshots.clear();
	}

	public static DatabaseHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * Returns the live list itself, so callers that change it change the play.
	 */
	public static ArrayList<PlayerData> getSnapshots() {
		return snapshots;
	}

	public static void setSnapshots(ArrayList<PlayerData> newSnapshots) {
		snapshots = newSnapshots;
	}

	/**
	 * Shows snapshot 0 as page 1 after reloading the sport background. AppConfig.currentStep and
	 * stepCount are not changed here. The arrays take the coordinates each view reports after
	 * placeAt.
	 */
	public static void rebuildCourt() {

		// rebuild the court from the first snapshot, if there is any
		if (snapshots.size() > 0) {
			// reinit the points
			initPositions();
			// reset background
			if (sportContext != null)
				loadSportBackground();
			updateBackground();
			int standardHeight = AppConfig.yOffset;
			ArrayList<PlayerView> team1Players = MainActivity.playerManager
					.getPrimaryNodes();
			ArrayList<PlayerView> team2Players = MainActivity.playerManager
					.getSecondaryNodes();
			PlayerData playerData = snapshots.get(0);
			PlayerInfo currentInfo = playerData.getInfo();
			ArrayList<DrawPath> lines = playerData.getLines();
			ArrayList<PlayerView> coneMarkers = playerData.getConeMarkers();
			ArrayList<PlayerView> refereeMarkers = playerData.getRefereeMarkers();
			ArrayList<PlayerView> ballMarkers = playerData.getBallMarkers();
			clearCourt();
			courtView.setPageNumber(1);
			courtView.showStrokes(lines);
			lineupView.restoreMarkers(coneMarkers, refereeMarkers, ballMarkers);

			MainActivity.deleteButton.setVisibility(View.VISIBLE);
			Log.i("rebuilderCourt", "true");
			for (int i = 0; i < playerCount; i++) {
				PlayerView playerView;
				if (i >= playerCount / 2)
					playerView = team2Players
							.get(i - playerCount / 2);
				else
					playerView = team1Players.get(i);
				playerView.placeAt(currentInfo.getX()[i], currentInfo.getY()[i]
						+ standardHeight);
				playerView.setNumber(currentInfo.getPlayernumber()[i]);
				playerView.setName(currentInfo.getPlayername()[i]);
				Log.i("" + i, currentInfo.getX()[i] + ":" + currentInfo.getY()[i]);
				MainActivity.xPositions[i] = playerView.getX();
				MainActivity.yPositions[i] = playerView.getY();

			}
		}
	}

	public static void initPositions() {

		// Sport numbers start at 1, so sport 1 reads sportNodeCounts[0]. The new arrays start
		// filled with zeros.
		playerCount = AppConfig.sportNodeCounts[AppConfig.sportNumber - 1];
		xPositions = new float[playerCount];
		yPositions = new float[playerCount];
	}

	/**
	 * Needs sportContext to be non-null; callers check it or have just created it. The full and
	 * half drawables are both loaded, and updateBackground picks one of them later.
	 */
	public static void loadSportBackground() {
		// These two theme names select the sideline drawables for both the full and the half
		// court.
		if (AppConfig.courtType.equals("Out of Bound")
				|| AppConfig.courtType.equals("Sideline")) {
			AppConfig.fullCourtDrawable = MainActivity.sportContext.getResources()
					.getDrawable(R.drawable._sidelinefull);

			AppConfig.halfCourtDrawable = MainActivity.sportContext.getResources()
					.getDrawable(R.drawable._sidelinehalf);

		} else {
			AppConfig.fullCourtDrawable = MainActivity.sportContext.getResources()
					.getDrawable(R.drawable._full);
			AppConfig.halfCourtDrawable = MainActivity.sportContext.getResources()
					.getDrawable(R.drawable._half);
		}
	}

	/**
	 * With a sport package, the drawables already loaded by loadSportBackground are used.
	 * Otherwise this app's resources are used, and a court type other than the two sideline names
	 * is set to "Default".
	 */
	public static void updateBackground() {
		// initialize the container with the purchased sports or the default
		// ones
		if (MainActivity.sportContext != null) {

			// halfCourt, stored as "isHalf", selects the half-court drawable.
			MainActivity.courtFrame
					.setBackgroundDrawable(AppConfig.halfCourt ? AppConfig.halfCourtDrawable
							: AppConfig.fullCourtDrawable);

		} else {

			if (AppConfig.courtType.equals("Out of Bound")
					|| AppConfig.courtType.equals("Sideline"))
				MainActivity.courtFrame
						.setBackgroundResource(AppConfig.halfCourt ? R.drawable._sidelinehalf
								: R.drawable._sidelinefull);
			else {

				MainActivity.courtFrame
						.setBackgroundResource(AppConfig.halfCourt ? R.drawable._half
								: R.drawable._full);
				AppConfig.courtType = "Default";
			}
		}

	}

	public static void showPlayerDialog(final PlayerView currentPlayer,
			String numberStr, String nameStr) {

		// set number & name
		final AlertDialog internalListAlertDialog = new AlertDialog.Builder(
				mainContext).create();
		// The dialog cannot be cancelled, so only the done or cancel button closes it. show() runs
		// before the window is sized and given its content, and clearing the two focus flags lets
		// the soft keyboard open for the text fields.
		internalListAlertDialog.setCancelable(false);
		internalListAlertDialog.show();
		Window window = internalListAlertDialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The size is given in dp and rounded to pixels: at density 2 the window is 520 by 480
		// pixels.
		window.setLayout((int) (260 * AppConfig.scaleFactor + 0.5f),
				(int) (240 * AppConfig.scaleFactor + 0.5f));

		window.setContentView(R.layout.playerinfo);
		final EditText number_et = (EditText) window
				.findViewById(R.id.editnumber);
		final EditText name_et = (EditText) window.findViewById(R.id.editname);
		final Button doneButton = (Button) window.findViewById(R.id.doneButton);
		final Button cancelButton = (Button) window
				.findViewById(R.id.cancelButton);

		number_et.setText(numberStr);
		name_et.setText(nameStr);
		number_et.addTextChangedListener(new MaxLengthTextWatcher(number_et,
				currentPlayer));
		cancelButton.setOnClickListener(new DismissClickListener(
				internalListAlertDialog));
		doneButton.setOnClickListener(new SavePlayerClickListener(number_et,
				name_et, currentPlayer, internalListAlertDialog));

	}// ~showPlayerDialog

	// handle google analytics service
	@Override
	public void onStart() {
		super.onStart();
		Apptentive.onStart(this);
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	public void onStop() {
		Apptentive.onStop(this);
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop();
		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onDestroy() {

		// Sends any Mixpanel events still queued before the activity goes away.
		mixpanel.flush();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// The rating prompt is checked each time the window gains focus.
			Apptentive.showRatingFlowIfConditionsAreMet(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean outcome = false;

		// The first back press shows a toast. A second press within 2000 ms saves the court and
		// kills the process. For example, presses at t and t + 1500 exit, while presses at t and t
		// + 2500 show the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - lastBackPress) > 2000) {
				Toast.makeText(this, resources.getString(R.string.exit),
						Toast.LENGTH_SHORT).show();
				lastBackPress = System.currentTimeMillis();
			} else {
				// reset the position arrays
				MainActivity.initPositions();

				// Writes three objects in this order: the players' info, the stroke info (null
				// when there are no strokes), and the marker list. loadPlayerState reads them in
				// the same order.
				PlayerInfo nodeInfo = MainActivity.playerManager
						.buildPlayerInfo();
				// collect the points of every stroke on the court
				ArrayList<DrawPath> allLines = MainActivity.courtView
						.getStrokes();
				int[] lineColors, lineStyles;
				ArrayList<ArrayList<Integer>> linesXpoints = null;
				ArrayList<ArrayList<Integer>> linesYpoints = null;

				LineInfo lineInfo;
				if (allLines.size() != 0) {
					lineColors = new int[allLines.size()];
					lineStyles = new int[allLines.size()];

					linesXpoints = new ArrayList<ArrayList<Integer>>();
					linesYpoints = new ArrayList<ArrayList<Integer>>();
					// for each track line
					for (int i = 0; i < allLines.size(); i++) {
						DrawPath currentLine = allLines.get(i);
						lineColors[i] = currentLine.getColor();
						lineStyles[i] = currentLine.getLineStyle();

						ArrayList<Integer> linesXpointsInLine = new ArrayList<Integer>();
						ArrayList<Integer> linesYpointsInLine = new ArrayList<Integer>();

						final ArrayList<FloatPoint> linePoints = currentLine
								.getPoints();
						for (int j = 0; j < linePoints.size(); j++) {
							// Point coordinates are cast to int, so 12.9 is stored as 12.
							linesXpointsInLine.add((int) linePoints.get(j)
									.getX());
							linesYpointsInLine.add((int) linePoints.get(j)
									.getY());
						}
						linesXpoints.add(linesXpointsInLine);
						linesYpoints.add(linesYpointsInLine);
					}

					// fill in the line information

					lineInfo = new LineInfo();
					lineInfo.setColor(lineColors);
					lineInfo.setStyle(lineStyles);
					lineInfo.setX(linesXpoints);
					lineInfo.setY(linesYpoints);
				} else
					lineInfo = null;

				// set up objects info

				ExtraInfo coneInfo = toExtraInfo(MainActivity.lineupView
						.getConeMarkers());
				ExtraInfo ballInfo = toExtraInfo(MainActivity.lineupView
						.getBallMarkers());
						
				ExtraInfo refereeInfo = toExtraInfo(MainActivity.lineupView
						.getRefereeMarkers());

				// The list order is cone, referee, ball, which matches the priorities 3, 2, 4 in
				// restoreMarkers.
				ArrayList<ExtraInfo> objects = new ArrayList<ExtraInfo>();
				objects.add(coneInfo);
				objects.add(refereeInfo);
				objects.add(ballInfo);

				ObjectOutputStream os = null;
				try {
					FileOutputStream streamV = openFileOutput("Settings.txt",
							MODE_PRIVATE);
					os = new ObjectOutputStream(streamV);
					// write information into objectstream
					os.writeObject(nodeInfo);
					os.writeObject(lineInfo);
					os.writeObject(objects);
					streamV.getFD().sync();

					Log.i("playerinfo-save", nodeInfo + "");

				} catch (IOException iof) {
					iof.printStackTrace();
				} finally {
					if (os != null){
                        try {
                            os.close();

                        } catch (IOException ioe) {
                            // ignore
                        }
                    }
				}// ~finally
				// save the court options

				SharedPreferences prefs = this.getSharedPreferences(
						"Config", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("isHalf", AppConfig.halfCourt);
				editor.putBoolean("isAttachBall", AppConfig.attachBall);
				editor.commit();
				android.os.Process.killProcess(android.os.Process.myPid());

			}

			// The back key is consumed in both branches, so the system's default back handling
			// does not run.
			outcome = true;
		} else
			outcome = super.onKeyDown(keyCode, event);

		return outcome;

	}

	/**
	 * For a null or empty list, setX and setY are not called. restoreMarkers skips entries whose
	 * getX() is null. Coordinates are cast to int.
	 */
	private static ExtraInfo toExtraInfo(ArrayList<PlayerView> markers) {
		ExtraInfo extraInfo = new ExtraInfo();
		int markerCount;
		if (markers != null
				&& (markerCount = markers.size()) != 0) {

			int[] pointsX, pointsY;

			int j;
			pointsX = new int[markerCount];
			pointsY = new int[markerCount];
			for (j = 0; j < markerCount; j++) {
				final PlayerView marker = markers.get(j);
				pointsX[j] = (int) marker.getX();
				pointsY[j] = (int) marker.getY();
			}

			extraInfo.setX(pointsX);
			extraInfo.setY(pointsY);
		}
		return extraInfo;
	}

	/**
	 * A missing "Settings.txt" is simply treated as having no saved state. Players are restored
	 * only when the saved number array has exactly playerCount entries, so a file saved for a
	 * sport with a different node count leaves the players where they are.
	 */
	private void loadPlayerState() {
		ObjectInputStream is = null;
		PlayerInfo EntireInfo = null;
		ArrayList<DrawPath> trailLines = new ArrayList<DrawPath>();
		FileInputStream inv = null;
		try {
			inv = openFileInput("Settings.txt");
			is = new ObjectInputStream(inv);
			EntireInfo = (PlayerInfo) is.readObject();
			LineInfo lineInfo = (LineInfo) is.readObject();
			courtView.loadLine(lineInfo);
			ArrayList<ExtraInfo> markerInfos = (ArrayList<ExtraInfo>) is
					.readObject();
			restoreMarkers(markerInfos);
			Log.i("playerinfo-restore", EntireInfo + "");
		} catch (FileNotFoundException e) {
			// no saved state yet
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The object stream closes the file; when its header could not be read, the file is
			// closed on its own.
			try {
				if (is != null)
					is.close();
				else if (inv != null)
					inv.close();
			} catch (IOException e) { // ignore e
			}
		}

		if (EntireInfo != null
				&& EntireInfo.getPlayernumber().length == playerCount) {
			ArrayList<PlayerView> team1Players = MainActivity.playerManager
					.getPrimaryNodes();
			ArrayList<PlayerView> team2Players = MainActivity.playerManager
					.getSecondaryNodes();

			// Team 1's color is taken from entry 0 and team 2's from entry playerCount / 2, the
			// first node of each team. Each color is then looked up among the first ten
			// AppConfig.teamColors to select an avatar icon index.
			PlayerLayout.primaryColor = EntireInfo.getTeamColor()[0];
			PlayerLayout.secondaryColor = EntireInfo.getTeamColor()[playerCount / 2];
			ArrayList<Integer> teamColors = new ArrayList<Integer>();
			for (int i = 0; i < 10; i++)
				teamColors.add(AppConfig.teamColors[i]);
			PlayerLayout.primaryIconIndex = teamColors.indexOf(PlayerLayout.primaryColor);
			PlayerLayout.secondaryIconIndex = teamColors.indexOf(PlayerLayout.secondaryColor);

			for (int i = 0; i < playerCount - 1; i++) {
				PlayerView currentPlayer;
				if (i >= playerCount / 2) {
					currentPlayer = team2Players.get(i - playerCount / 2);
					currentPlayer
							.setAvatarResource(PlayerLayout.iconResIds[PlayerLayout.secondaryIconIndex]);
				} else {
					currentPlayer = team1Players.get(i);
					currentPlayer
							.setAvatarResource(PlayerLayout.iconResIds[PlayerLayout.primaryIconIndex]);
				}

				currentPlayer.setName(EntireInfo.getPlayername()[i]);
				currentPlayer.setNumber(EntireInfo.getPlayernumber()[i]);
				// Unlike moveSnapshot, deleteSnapshot and rebuildCourt, this applies no
				// AppConfig.yOffset offset to y.
				currentPlayer.placeAt(EntireInfo.getX()[i],
						EntireInfo.getY()[i]);
				Log.i("" + i, EntireInfo.getX()[i] + ":"
						+ EntireInfo.getY()[i]);
				xPositions[i] = currentPlayer.getX();
				yPositions[i] = currentPlayer.getY();

			}// for
			// the last node is only repositioned
			PlayerView currentPlayer = team2Players.get(playerCount - 1
					- playerCount / 2);
			currentPlayer.placeAt(EntireInfo.getX()[playerCount - 1],
					EntireInfo.getY()[playerCount - 1]);

			xPositions[playerCount - 1] = currentPlayer.getX();
			yPositions[playerCount - 1] = currentPlayer.getY();

			// build history object from EntireInfo
			ArrayList<ArrayList<DrawPath>> linesStack = courtView
					.buildHistory(EntireInfo.getTrailingLines(), false);
			for (int i = 0; i < playerCount; i++)// each line
			{
				ArrayList<DrawPath> theLine = linesStack.get(i);
				if (theLine != null)
					trailLines.addAll(theLine);
			}

			ArrayList<DrawPath> theCourtLine = courtView.getStrokes();
			if (theCourtLine != null)
				trailLines.addAll(theCourtLine);

			courtView.showStrokes(trailLines);
			ArrayList<PlayerView> coneMarkers = MainActivity.lineupView
					.getConeMarkers();
			ArrayList<PlayerView> refereeMarkers = MainActivity.lineupView
					.getRefereeMarkers();
			ArrayList<PlayerView> ballMarkers = MainActivity.lineupView
					.getBallMarkers();
			// The marker lists passed here are the ones that restoreMarkers filled from the saved
			// file a few steps earlier.
			MainActivity.lineupView.restoreMarkers(coneMarkers, refereeMarkers, ballMarkers);

		}

	}

	/**
	 * Entries 0, 1 and 2 are the cone, referee and ball markers in the order onKeyDown wrote them,
	 * added with priorities 3, 2 and 4.
	 */
	private static void restoreMarkers(ArrayList<ExtraInfo> markerInfos) {
		int[] priorities = new int[] { 3, 2, 4 };
		for (int i = 0; i < 3; i++) {
			ExtraInfo extraInfo = markerInfos.get(i);
			if (extraInfo == null || extraInfo.getX() == null)
				continue;

			int[] xs = extraInfo.getX();
			int[] ys = extraInfo.getY();

			int priority = priorities[i];
			lineupView.addMarkersAt(xs, ys, priority);

		}

	}

}
