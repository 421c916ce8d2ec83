/*
 * Settings panel that wires the buttons found in anchorView to listener objects, each of which is
 * given this panel so it can call back into the dialog and popup methods here. It lists saved
 * plays from the cache folder after sorting them with LastModifiedComparator, capped at four on
 * tablets and two on phones, and stores their file names in AppConfig.cachedFileNames in row
 * order. The sport wheel popup and resetSport change the sport in AppConfig and in the "Config"
 * preferences, then rebuild the court, snapshots and play list through MainActivity's static
 * state.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.apptentive.android.sdk.Apptentive;
import com.selvitor.coachbase.adapter.TeamListAdapter;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.selvitor.coachbase.data.LastModifiedComparator;
import com.selvitor.coachbase.data.NetworkChecker;
import com.selvitor.coachbase.wheelview.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayOperationPanel {
	/**
	 * Cap on the plays shown in the list; the constructor sets it to 4 on tablets and 2 on phones.
	 */
	private int maxPlays = 0;
	/**
	 * Zero-based sport index, one less than AppConfig.sportNumber.
	 */
	int sportIndex;
	int sportIconId;
	/* save plays layout */
    View playView;
	private TextView sportTitle;
	private ImageView sportIcon;
	
	private Button shopButton;
	private Button tutorialsButton;
	private Button contactUsButton;
	Button savePlayButton;

	/* number wheel */
	protected LinearLayout sportLayout;
	protected PopupWindow wheelPopup = null;
	protected WheelView numberWheel;
	Button okButton;

	/* for saved plays */
	List<HashMap<String, Object>> playItems = new ArrayList<HashMap<String, Object>>();

	/**
	 * Drawable resource name made from "multiball_normal" plus the sport number, for example
	 * "multiball_normal3" for sport 3.
	 */
	String sportKey;
	Intent intent;

	private Button loginButton;
	AlertDialog.Builder teamDialogBuilder;
	EditText teamNameInput;
	/**
	 * These listeners and binders are created once per panel, and each keeps a reference to it.
	 */
	Handler handler = new ResultHandler(this);
	DialogInterface.OnClickListener dialogClickListener = new ShopDialogClickListener(this);
	AdapterView.OnItemClickListener playClickListener = new PlayItemClickListener(this);
	SimpleAdapter.ViewBinder viewBinder = new PlayRowViewBinder(this);
	Html.ImageGetter imageGetter = new ActivityImageGetter(this);
	Context context;
	private final static String[] supportEmails = new String[]{"support@company.example"};
	private View anchorView;
	private LayoutInflater inflater;
	protected ListView playsList;
	private SimpleAdapter playAdapter;
	private Button playerSettingButton;
	private Button viewAllPlaysButton;
	private Button switchTeamButton;
	private Button surveyButton;
	private Button cancelButton;
	Resources resources;
    /**
     * Needs anchor to contain every view id looked up below, since findViewById returns null for a
     * missing id and the next setOnClickListener call would then throw.
     */
    public PlayOperationPanel(Context context, View anchor) {
    	this.context = context;
    	this.anchorView = anchor;
    	inflater = LayoutInflater.from(this.context);
		resources = this.context.getResources();

		// save plays view
		playView = LayoutInflater.from(this.context).inflate(R.layout.operation_play_view, null);
        this.maxPlays = MainActivity.isTablet ? 4 : 2;
        
        // sportNumber is 1-based, so sport 1 maps to index 0 and to sportNames[0].
        sportIndex = AppConfig.sportNumber - 1;
        sportKey = "multiball_normal" + AppConfig.sportNumber;
        // getIdentifier returns 0 when no drawable has that name.
        sportIconId = this.context.getResources().getIdentifier(sportKey, "drawable", this.context.getPackageName());
        
		sportLayout = (LinearLayout) anchorView.findViewById(R.id.sport_linearlayout);
       	sportIcon = (ImageView) anchorView.findViewById(R.id.sport_icon);
       	sportTitle = (TextView) anchorView.findViewById(R.id.sport_title);        
        loginButton = (Button) anchorView.findViewById(R.id.login_btn);
        shopButton = (Button) anchorView.findViewById(R.id.shop_btn);
        tutorialsButton = (Button) anchorView.findViewById(R.id.tutorials_btn);
        contactUsButton = (Button) anchorView.findViewById(R.id.contactUs_btn);
        savePlayButton = (Button) anchorView.findViewById(R.id.save_play_btn);
        playsList = (ListView) anchorView.findViewById(R.id.plays_list);
        playerSettingButton = (Button) anchorView.findViewById(R.id.playersetting);
        viewAllPlaysButton = (Button) anchorView.findViewById(R.id.viewall_plays_btn);
        switchTeamButton = (Button) anchorView.findViewById(R.id.switchteam_btn);
        surveyButton = (Button) anchorView.findViewById(R.id.survey_btn);

        switchTeamButton.setOnClickListener(new SwitchTeamClickListener(this));
        sportLayout.setOnClickListener(new SportPickerClickListener(this));
        viewAllPlaysButton.setOnClickListener(new SavedPlaysClickListener(this));
        loginButton.setOnClickListener(new AccountClickListener(this));
        shopButton.setOnClickListener(new ShopClickListener(this));
		tutorialsButton.setOnClickListener(new TutorialClickListener(this));
		contactUsButton.setOnClickListener(new ContactUsClickListener(this));
        savePlayButton.setOnClickListener(new PreviewClickListener(this));
		playerSettingButton.setOnClickListener(new PlayerSettingClickListener(this));
		surveyButton.setOnClickListener(new FeatureRequestClickListener(this));
		sportTitle.setText(AppConfig.sportNames[AppConfig.sportNumber - 1]);
		sportIcon.setImageResource(sportIconId);
		
		// The list is built last, after playsList has been found in the anchor.
		setupPlayList();
    }
    
	/**
	 * Non-cancelable prompt; OK hands control to LoginResultClickListener with this panel, while
	 * Cancel only closes the dialog.
	 */
	protected final void showLoginDialog() {
		final String mssg = resources.getString(R.string.login_or_signup);
		new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
		.setTitle(resources.getString(R.string.tips))
		.setMessage(mssg).setCancelable(false)
		.setPositiveButton(resources.getString(R.string.ok), new LoginResultClickListener(this))
		.setNegativeButton(resources.getString(R.string.cancel), null).show();
	}

	/**
	 * OK goes to LoginClickListener with this panel; Cancel closes the dialog with no further
	 * action.
	 */
	protected final void showLoginAccountDialog() {

		new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
		.setTitle(resources.getString(R.string.tips)).setMessage(resources.getString(R.string.login_account))
		.setIcon(android.R.drawable.ic_dialog_info)
		.setNegativeButton(resources.getString(R.string.cancel), null)
		.setPositiveButton(resources.getString(R.string.login), new LoginClickListener(this)).show();
	}

	protected final void showNetworkDialog() {// Display message.
		new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
		.setTitle(resources.getString(R.string.tips)).setCancelable(false)
		.setMessage(resources.getString(R.string.network_available))
		.setPositiveButton(resources.getString(R.string.ok), null)
		.show();
	}

	protected final void handleAccountAction() {
		// With a current user the dialog offers logout; otherwise login opens only when the
		// network is available.
		if (com.parse.ParseUser.getCurrentUser() != null) {
			new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
			.setTitle(resources.getString(R.string.title_logout)).setCancelable(false)
			.setMessage(resources.getString(R.string.logout))
			.setIcon(android.R.drawable.ic_dialog_info)
			.setNegativeButton(resources.getString(R.string.no), null)
			.setPositiveButton(resources.getString(R.string.yes), new LogoutClickListener(this)).show();
		} else if (!new NetworkChecker(context).isNetworkAvailable()) {
			showNetworkDialog();
		} else {
			// The cast requires context to be an Activity; request code 2 comes back with the
			// login result in that activity's onActivityResult.
			intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			((Activity)context).startActivityForResult(intent, 2);
		}
	}

	/* Opens the Apptentive message center */
	protected final void showMessageCenter() {
		// The cast requires this panel to have been built with an Activity context.
		Apptentive.showMessageCenter((Activity)context);
	}
	
    /**
     * Rebuilds the adapter from the cache files on every call, so it both fills the list at
     * construction and refreshes it after resetSport; the list is then sized to the sum of its row
     * heights.
     */
    public final void setupPlayList(){
        // The keys playid, playname and playsetting map, in that order, to the three views in each
        // row layout.
        playAdapter = new SimpleAdapter(context, loadPlays(), R.layout.settings_play_item, 
        		new String[] { "playid", "playname", "playsetting" }, 
        		new int[] { R.id.playid, R.id.playname, R.id.playsetting });

        playAdapter.setViewBinder(this.viewBinder);
        playsList.setAdapter(playAdapter);
        fixListViewHeight(playsList, playAdapter);
        playsList.setOnItemClickListener(playClickListener);
    }

    private List<? extends Map<String, ?>> loadPlays() {
    	FileStore fileStore = new FileStore(context);
    	File[] temp = fileStore.listCacheFiles();
		// Sorting in place with LastModifiedComparator decides which files fall inside the cap.
		Arrays.sort(temp, new LastModifiedComparator());
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        int count = this.maxPlays;
        
        ArrayList<String> playFiles = new ArrayList<String>();
        // With fewer files than the cap, count drops to the file count, so a single file on a
        // tablet gives one row.
        if (temp.length < this.maxPlays) {
        	count = temp.length;
        }
        
        for (int i = 0; i < count; i++) {
        	String playName = temp[i].getName();
        	
        	// The label drops the last 16 characters of the file name; a 20-character name shows
        	// only its first 4.
        	int labelLength = playName.length() - 16;
        	playFiles.add(playName);
        	Map<String, Object> map = new HashMap<String, Object>();
        	// playid is the row position, matching the index of the same file in cachedFileNames.
        	map.put("playid", i);
        	map.put("playname", playName.substring(0, labelLength));
        	map.put("playsetting", R.drawable.options_generalbackground);
		
        	data.add(map);
        }
        
        // The stored list is replaced on each call, so it matches the rows just built.
        AppConfig.cachedFileNames = playFiles;

        return data;
    }

    /** Use to adjust ListView height dynamically */
    private static void fixListViewHeight(ListView listView, SimpleAdapter adpt) {
    	if (adpt != null) {
        int totalHeight = 0;
        // Each row is inflated and measured with unspecified specs (0 is UNSPECIFIED), and the
        // measured heights are summed.
        for (int i = 0; i < adpt.getCount(); i++) {
            View listItem = adpt.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count minus 1 of them; three 40-pixel rows
        // with 2-pixel dividers give 124.
        params.height = totalHeight + (listView.getDividerHeight() * (adpt.getCount() - 1));
        listView.setLayoutParams(params);
    	}
    }

    /** Shows a dialog to rename the play at the given position */
    static void showRenameDialog(PlayOperationPanel panel, int position, TextView nameView) {
    	// The input starts with the row's current name, trimmed; Done passes that field and the
    	// row position to NewPlayNameListener.
    	String currentName = nameView.getText().toString().trim();
    	AlertDialog.Builder builder = new AlertDialog.Builder(panel.context, AlertDialog.THEME_HOLO_DARK);
    	EditText nameInput = new EditText(panel.context);
    	nameInput.setText(currentName);
    	builder.setMessage(panel.resources.getString(R.string.rename));
    	builder.setView(nameInput);
    	builder.setCancelable(false);
    	builder.setPositiveButton(panel.resources.getString(R.string.done), new NewPlayNameListener(panel, nameInput, position));
    	builder.setNegativeButton(panel.resources.getString(R.string.cancel), null);
    	builder.show();
    }
    
    protected final void showSavePlayPopup() {
		// Create popupWindow
    	int loc[] = new int[2];
    	PopupWindow popwin;
        popwin = new PopupWindow(context);
        final ColorDrawable cd = new ColorDrawable();
        // The background is fully transparent, so only the inflated save layout is visible.
        cd.setAlpha(0);
        popwin.setBackgroundDrawable(cd);
		LinearLayout actionLayout = new LinearLayout(context);
		actionLayout.setOrientation(LinearLayout.HORIZONTAL);
		View actionView = View.inflate(context, R.layout.saveplay, null);
		final EditText newplayView = (EditText) actionView.findViewById(R.id.newplayView);
		Button newplayButton = (Button) actionView.findViewById(R.id.newplayButton);
		actionLayout.addView(actionView);
        popwin.setContentView(actionLayout);
        actionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring before showing gives the size used for the popup's width and height, and the
        // height used to center it on the button.
        actionLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int iconWidth = actionLayout.getMeasuredWidth();
        int iconHeight = actionLayout.getMeasuredHeight();
        
        // Fills loc with the button's screen coordinates; only the top, loc[1], is used.
        savePlayButton.getLocationOnScreen(loc);
        
        int y = loc[1]; // top of saveplayView

        popwin.setWidth(iconWidth);
        popwin.setHeight(iconHeight);
        popwin.setTouchable(true);
        popwin.setFocusable(true);
        // X is a fraction of screenWidth, computed in integer steps: 1/5 on tablets, 3/5 on
        // phones; spacing 500 gives 100 or 300.
        final int xPos =  MainActivity.isTablet ? AppConfig.screenWidth / 5 : AppConfig.screenWidth / 5 * 3;
        // Centers the popup vertically on the save button: with the button top at 300, button
        // height 60 and popup height 100, yPos is 300 - 20 = 280.
        final int yPos = y - (iconHeight - savePlayButton.getHeight()) / 2;

        popwin.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos );
        popwin.update();
        
        // The listener receives the name field and this popup.
        newplayButton.setOnClickListener(new SavePlayButtonListener(this, newplayView, popwin));
	}

    /** Shows the team list, marking the team stored in the preferences */
    static void showTeamListDialog(PlayOperationPanel panel, List teams) {
    	TeamListAdapter teamAdapter = new TeamListAdapter(teams, panel.context);
    	// The "team" preference holds a team objectId; resetSport clears it to null.
    	SharedPreferences settings = panel.context.getSharedPreferences("Config", Context.MODE_PRIVATE);
    	if (settings.getString("team", null) != null) {
    		for (int i = 0; i < teams.size() - 1; i++) {
    			// Each entry must be a HashMap whose "objectId" is a String, or the casts throw;
    			// the matching index is marked selected in the adapter.
    			if (((String) ((HashMap) teams.get(i)).get("objectId")).equals(settings.getString("team", null))) {
    				teamAdapter.setSelectedIndex(i);
    			}
    		}
    	}
    	AlertDialog.Builder builder = new AlertDialog.Builder(panel.context, AlertDialog.THEME_HOLO_DARK);
    	builder.setTitle(panel.resources.getString(R.string.team_list));
    	builder.setCancelable(false);
    	// Tapping a row goes to TeamSelectListener together with the team list and the adapter.
    	builder.setAdapter(teamAdapter, new TeamSelectListener(panel, teams, teamAdapter));
    	builder.setNegativeButton(panel.resources.getString(R.string.cancel), null);
    	builder.show();
    }

	/**
	 * Only configures teamDialogBuilder and teamNameInput; nothing appears until a caller calls
	 * show on the builder.
	 */
	final void showCreateTeamDialog(final List<HashMap<String, Object>> playItems) {
		teamNameInput = new EditText(context);
		teamDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
    	teamDialogBuilder.setTitle(resources.getString(R.string.create_team))
    	.setView(teamNameInput).setCancelable(false)
		.setNegativeButton(resources.getString(R.string.cancel), null)
		.setPositiveButton(resources.getString(R.string.ok), new CreateTeamListener(this, playItems));
	}

	ProgressDialog progressDialog;
	protected final void showNumberPicker() {
        // Create popupWindow
		View wheelLayout = inflater.inflate(R.layout.wheelview, null);
        numberWheel = (WheelView) wheelLayout.findViewById(R.id.numberList);
        okButton = (Button) wheelLayout.findViewById(R.id.ok_btn);
        cancelButton = (Button) wheelLayout.findViewById(R.id.cancel_btn);
        
        // For sport 1 the OK button reads Buy on first run and Open otherwise; other sports keep
        // the label from the layout.
        if (AppConfig.sportNumber == 1) {
        	okButton.setText(AppConfig.isFirstRun ? "Buy" : "Open");
        }
        
        SportNameWheelAdapter sportNameAdapter = new SportNameWheelAdapter(this, context);
        numberWheel.setViewAdapter(sportNameAdapter);
        numberWheel.prepareWheel();
        numberWheel.refreshWheel();
        // The wheel opens on the current sport; with sportNumber 2, item 1 is selected.
        numberWheel.setCurrentItem(AppConfig.sportNumber - 1);
        // Measuring with UNSPECIFIED specs gives the wheel's natural height, which sets the popup
        // height below.
        numberWheel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        numberWheel.setOnTouchListener(new PurchaseTouchListener(this));

        // Width is a quarter of screenWidth on tablets and four-fifths on phones; height is 8/7
        // of the wheel, so 350 gives 400.
        wheelPopup = new PopupWindow(wheelLayout, MainActivity.isTablet ? 
        						AppConfig.screenWidth * 1 / 4
        						: AppConfig.screenWidth * 4 / 5, 
        		numberWheel.getMeasuredHeight() * 8 / 7, true);
        
        wheelPopup.setBackgroundDrawable(new BitmapDrawable());
        
        wheelPopup.setAnimationStyle(R.style.Animations_PopDownMenu);
        // The offsets of 0 and 50 are scaled by scaleFactor and rounded; at scale 1.5 the y offset
        // is (int) 75.5 = 75.
        wheelPopup.showAtLocation(MainActivity.menuView, Gravity.NO_GRAVITY,
               (int) (0 * AppConfig.scaleFactor + 0.5f), (int) (50 * AppConfig.scaleFactor + 0.5f));
        wheelPopup.update();

        // OK and Cancel are wired only after the popup is shown, and both listeners receive this
        // panel.
        okButton.setOnClickListener(new SportSelectListener(this));
		cancelButton.setOnClickListener(new CancelSportListener(this));
	}

	public final void resetSport() {
		MainActivity.initPositions();

		AppConfig.courtType = "Default";
		AppConfig.halfCourt = false;

		SharedPreferences settings;
		settings = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
		// The sport number comes from the "sportname" preference, so the chosen sport must already
		// be stored there before this call.
		AppConfig.sportNumber = settings.getInt("sportname", 0);
		SharedPreferences.Editor editor = settings.edit();
		// Clears the stored team selection; commit writes the change synchronously.
		editor.putString("team", null);
		editor.commit();
		
		sportTitle.setText(AppConfig.sportNames[AppConfig.sportNumber - 1]);
		sportIconId = context.getResources()
			.getIdentifier("multiball_normal" + AppConfig.sportNumber, "drawable", context.getPackageName());
		sportIcon.setImageResource(sportIconId);
		CourtControlPanel.loadMultiballIcons(context);
		CourtControlPanel.initCourtTypeButtons();

		// The ball drawable is taken from MainActivity.sportContext when it is set, after that
		// context's background is loaded, and otherwise from this panel's context.
		Context sportContext = null;
		if (MainActivity.sportContext != null) {
			sportContext = MainActivity.sportContext;
			MainActivity.loadSportBackground();
		} else {
			sportContext = context;
		}

		MainActivity.updateBackground();
		MainActivity.initPositions();

		Drawable ball = sportContext.getResources().getDrawable(R.drawable._ball);
		MainActivity.playerManager.resizeFormation(ball);

		// The court, snapshots and step counters are reset to an empty play at step 0, and marker
		// mode is turned off.
		MainActivity.clearCourt();
		MainActivity.clearSnapshots();
		MainActivity.deleteButton.setVisibility(View.INVISIBLE);
		AppConfig.currentStep = 0;
		AppConfig.stepCount = 0;
		AppConfig.markerMode = false;
		AppConfig.markerType = -1;
		MainActivity.courtView.invalidate();
		// The saved-play list is rebuilt last, so it reflects the cache files after the reset.
		setupPlayList();
	}
}
