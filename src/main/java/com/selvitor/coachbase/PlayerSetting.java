package com.selvitor.coachbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.draw.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings screen for the home and away rosters, team colors, court choice and animation speed.
 */
public class PlayerSetting extends Activity{
	
	Resources resources;

	// Layout-related fields: views and behaviors associated with the views
	private ImageView backImage;
	ImageView attachSwitchImage, nameSwitchImage;
	private ListView activeList, subList;
	private SeekBar animationSpeedBar;
	Button homeColorButton, awayColorButton, homeAmountButton, awayAmountButton,
		wheelOkButton, wheelCancelButton;
	private SimpleAdapter activeAdapter, subAdapter;
	private TableRow changeCourtRow;
	
	// Other fields for tracking count and setting up necessary data
	StringBuffer htmlBuffer;
	Html.ImageGetter imageGetter = new PlayerSettingImageGetter(this);
	int homeCount = 0, awayCount = 0;
	int homeColorIndex, previousCount;
	ArrayList<PlayerView> homePlayers, awayPlayers;
	
	/**
	 * These four tables are parallel: index n is the same color in each, from white at 0 to red at
	 * 9. homeColorIndex and the icon indexes passed to setTeamButton all select
	 * into them. Any reordering or resizing must be done in all four.
	 */
	private final int[] numberBackgroundIds = new int[] {
			R.drawable.numbg_white, R.drawable.numbg_black,
			R.drawable.numbg_purple, R.drawable.numbg_magenta,
			R.drawable.numbg_cyan, R.drawable.numbg_blue, R.drawable.numbg_green,
			R.drawable.numbg_yellow, R.drawable.numbg_orange, R.drawable.numbg_red };

	final int[] iconIds = new int[] { R.drawable.ic_white, R.drawable.ic_black,
			R.drawable.ic_purple, R.drawable.ic_magenta, R.drawable.ic_cyan,
			R.drawable.ic_blue, R.drawable.ic_green, R.drawable.ic_yellow,
			R.drawable.ic_orange, R.drawable.ic_red };

	final int[] activeIds = new int[] { R.drawable.white_active, R.drawable.black_active,
			R.drawable.purple_active, R.drawable.magenta_active,
			R.drawable.cyan_active, R.drawable.blue_active,
			R.drawable.green_active, R.drawable.yellow_active,
			R.drawable.orange_active, R.drawable.red_active };

	final int[] colors = new int[] { Color.rgb(255, 255, 255),
			Color.rgb(0, 0, 0), Color.rgb(128, 0, 128),
			Color.rgb(255, 0, 255), Color.rgb(0, 255, 255),
			Color.rgb(0, 0, 255), Color.rgb(0, 255, 0),
			Color.rgb(255, 255, 0), Color.rgb(255, 165, 0), Color.rgb(255, 0, 0) };
	
	long lastClickedId = -1, lastClickTime = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//check to see if we're on tablet device
		if(MainActivity.isTablet){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		//load the xml
		setContentView(MainActivity.isTablet ? R.layout.playersettings_tablet : R.layout.playersettings);
		
		// Store the resources
		resources = this.getResources();
		
		// Set the reference to the ui elements
		backImage = (ImageView) this.findViewById(R.id.backup);
		activeList = (ListView) this.findViewById(R.id.activelist);
		subList = (ListView) this.findViewById(R.id.sublist);
		homeColorButton = (Button) this.findViewById(R.id.hColorbtn);
		awayColorButton = (Button) this.findViewById(R.id.aColorbtn);
		homeAmountButton = (Button) this.findViewById(R.id.homeAmount);
		awayAmountButton = (Button) this.findViewById(R.id.awayAmount);
		attachSwitchImage = (ImageView) this.findViewById(R.id.attach_switchImage);
		nameSwitchImage = (ImageView) this.findViewById(R.id.name_switchImage);
		animationSpeedBar = (SeekBar) this.findViewById(R.id.animationSpeed);
		changeCourtRow = (TableRow) this.findViewById(R.id.changeCourt);

		// Create and apply the listeners.
		backImage.setOnClickListener(new FinishListener(this));
		// The which argument is 1 for home and 2 for away.
		homeAmountButton.setOnClickListener(createAmountListener(1));
		awayAmountButton.setOnClickListener(createAmountListener(2));
		homeColorButton.setOnClickListener(createColorListener(1));
		awayColorButton.setOnClickListener(createColorListener(2));
		nameSwitchImage.setOnClickListener(new ToggleBackgroundListener(this));
		attachSwitchImage.setOnClickListener(new ToggleImageListener(this));
		animationSpeedBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
		
		//check to see if the sport allows court views and change court menu button
		if(AppConfig.sportNumber == 1 || AppConfig.sportNumber == 2 ||
				AppConfig.sportNumber == 3 ){
			changeCourtRow.setVisibility(View.VISIBLE);
			changeCourtRow.setOnClickListener(new CourtChangeClickListener(this));
		}
		
		// Load the home and away players
		homePlayers = MainActivity.playerManager.getPrimaryNodes();
		awayPlayers = MainActivity.playerManager.getSecondaryNodes();
		//check to see if the current speed is instantaneous
		if( AppConfig.stepDurationMillis == 0){
			animationSpeedBar.setProgress(0);
		}else{
			animationSpeedBar.setProgress(5000 / AppConfig.stepDurationMillis);
		}
		
		// Set the colors for the buttons (and remember the home one)
		homeColorIndex = this.setTeamButton(homeColorButton, 
				PlayerLayout.primaryIconIndex, 
				resources.getString(R.string.home) + " ");
		this.setTeamButton(awayColorButton, 
				PlayerLayout.secondaryIconIndex, 
				resources.getString(R.string.away) + " ");
		
		// Set the counts for the active players
		for (int i = 0; i < homePlayers.size(); i++) {
			// Count the number of players in Active List
			if (homePlayers.get(i).isDraggable()) {
				homeCount++;
			}
			if (awayPlayers.get(i).isDraggable()) {
				awayCount++;
			}
		}
		// The label reads as the localized team name, a colon, then the count of draggable
		// players.
		homeAmountButton.setText(resources.getString(R.string.home) + ":" + homeCount);
		awayAmountButton.setText(resources.getString(R.string.away) + ":" + awayCount);
		homeAmountButton.setTextColor(Color.BLACK);
		awayAmountButton.setTextColor(Color.BLACK);
		homeAmountButton.setPadding(10, 10, 10, 10);
		awayAmountButton.setPadding(10, 10, 10, 10);
		
		// Set images for toggle buttons
		final int nameSwitchDrawable = 
				AppConfig.showPlayerNames ? R.drawable.on: R.drawable.off;
		nameSwitchImage.setBackgroundResource(nameSwitchDrawable);
		final int attachSwitchDrawable = 
				AppConfig.attachBall ? R.drawable.on: R.drawable.off;
		attachSwitchImage.setImageResource(attachSwitchDrawable);
		
		// Populate the ListViews.
		this.setupListViews();

	} // end of onCreate()
	
	/**
	 * Builds "label<img src=\"id\"/>", where id is the drawable resource id written as decimal
	 * text. Html.fromHtml passes that text to imageGetter as the image source. colorId is returned
	 * unchanged so the caller can store it.
	 */
	private int setTeamButton(Button teamButton, int colorId, String teamLabel){
		
		// Set the image button for the selected color
		htmlBuffer = new StringBuffer();
		htmlBuffer.append(teamLabel).append("<img src=\"").append(iconIds[colorId]).append("\"/>");
		
		// Set its appearance and content
		teamButton.setText(Html.fromHtml(htmlBuffer.toString(), imageGetter, null));
		teamButton.setTextColor(Color.BLACK);
		teamButton.setPadding(10, 10, 10, 10);
		
		//clear the buffer
		htmlBuffer = null;
		
		//return the colorId
		return colorId;
	}

	private View.OnClickListener createAmountListener(int which){
		return new WheelPickerClickListener(this, which);
	}

	// Create the listener that picks the color for the given team
	private View.OnClickListener createColorListener(int which){
		return new ColorPopupListener(this, which);
	}
	
	// Scale the "active" image of the given color to 80x30 dp
	static Bitmap createActiveBitmap(PlayerSetting setting, int colorIndex) {
		return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(setting.getResources(), setting.activeIds[colorIndex]),
				dpToPx(80.0f), dpToPx(30.0f), true);
	}
	
	/**
	 * Rounds half up for positive values. For example, a scaleFactor of 1.33 and 30 dp gives 39.9,
	 * plus 0.5 is 40.4, truncated to 40.
	 */
	public static int dpToPx(float dp) {
		float px = AppConfig.scaleFactor * dp;
		return (int) (px + 0.5f);
	}

	/**
	 * The active list holds draggable home players and the substitute list holds the rest. The key
	 * array and the view-id array pair up by index, so both must keep the same order.
	 */
	protected final void setupListViews(){

		// Set up the active list here.
		activeAdapter = new SimpleAdapter(this, buildPlayerList(1), //Note: 1 = active
				R.layout.players_item, 
				new String[] { "playerid", "numbg", "numlable", "displayname", "editbtn" },
				new int[] { R.id.playerid, R.id.numbg, R.id.numlable, R.id.displayname, R.id.editbtn });
		activeAdapter.setViewBinder(viewBinder);
		activeList.setAdapter(activeAdapter);
		// Sizes the list so every row is shown at once. It must run after setAdapter has given the
		// list its rows.
		setListViewHeight(activeList, activeAdapter); //Dynamically set the listview height
		activeList.setOnItemClickListener(itemClickListener);

		// Set up the substitute list here.
		subAdapter = new PlayersListAdapter( //Note: 2 = substitute
						this, this, buildPlayerList(2), 
						new String[] { "playerid", "numbg", "numlable", "displayname", "editbtn" },
						new int[] { R.id.playerid, R.id.numbg, R.id.numlable, R.id.displayname, R.id.editbtn });
		subAdapter.setViewBinder(viewBinder);
		subList.setAdapter(subAdapter);
		setListViewHeight(subList, subAdapter); //Dynamically set the listview height
		subList.setOnItemClickListener(itemClickListener);

	} // end of setupListViews
	
	// Show the dialog for editing a player's number and name
	static void showPlayerInfoDialog(PlayerSetting setting, int position, TextView numberText, TextView nameText) {
		// show() comes first so that AlertDialog has installed its own content before
		// setContentView replaces it with playerinfo. findViewById below only finds those views
		// after that replacement.
		AlertDialog dialog = new AlertDialog.Builder(setting).create();
		dialog.show();
		Window window = dialog.getWindow();
		
		// let the edit fields take focus and bring up the keyboard
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The 260 by 240 dp dialog size is rounded to pixels the same way dpToPx does it.
		window.setLayout((int) (260.0f * AppConfig.scaleFactor + 0.5f),
				(int) (240.0f * AppConfig.scaleFactor + 0.5f));
		window.setContentView(R.layout.playerinfo);
		
		EditText numberInput = (EditText) window.findViewById(R.id.editnumber);
		EditText nameInput = (EditText) window.findViewById(R.id.editname);
		Button doneButton = (Button) window.findViewById(R.id.doneButton);
		Button cancelButton = (Button) window.findViewById(R.id.cancelButton);
		
		// fill in the current values
		numberInput.setText(numberText.getText().toString());
		nameInput.setText(nameText.getText().toString());
		
		numberInput.addTextChangedListener(new MaxLengthWatcher(setting, numberInput, numberText));
		cancelButton.setOnClickListener(new DismissDialogListener(setting, dialog));
		doneButton.setOnClickListener(new NameSaveListener(setting, numberInput, numberText,
				nameInput, nameText, position, dialog));
	}
	
	/**
	 * The list must already have layout params, which it gets from the inflated layout. The height
	 * is the sum of the rows plus one divider between each pair: 3 rows of 50 px with a 2 px
	 * divider gives 154.
	 */
	private static void setListViewHeight(ListView listView, SimpleAdapter listAdapter) {
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// MeasureSpec 0 is UNSPECIFIED in both directions, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight 
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	private AdapterView.OnItemClickListener itemClickListener = new PlayerItemClickListener(this);

	SimpleAdapter.ViewBinder viewBinder = new PlayerViewBinder(this);

	/**
	 * Type 1 gives draggable players. Any other value gives non-draggable ones.
	 */
	private List<? extends Map<String, ?>> buildPlayerList(int type) {

		boolean isActive;

		if (type == 1) {
			isActive = true;
		} else  {
			isActive = false;
		}

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		int nPlayers = homePlayers.size(); 
		for (int i = 0; i < nPlayers; i++) {
			//check draggable for active, not draggable for sub
			if (homePlayers.get(i).isDraggable() == isActive) {
				Map<String, Object> map = new HashMap<String, Object>();
				String num =  homePlayers.get(i).getNumber();
				// One-character numbers get a leading space so they align with two-character ones:
				// "7" becomes " 7".
				if (num.length() < 2){
					num = " " + num;
				}
				//load the map with the current values
				map.put("playerid", homePlayers.get(i).getId());
				map.put("numbg", numberBackgroundIds[homeColorIndex]);
				map.put("numlable", num);
				map.put("displayname", homePlayers.get(i).getName());
				
				if (type == 1) { // for active list
					map.put("editbtn", R.drawable.substitutes_editicon_bg);
				} else { // for sub list 
					map.put("editbtn", R.drawable.activeplayers_editicon_bg);
				}
				//put the map onto the list
				list.add(map);
			} // end of if
		} // end of for	
		
		return list;
	} // end of buildPlayerList
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Intent answer = new Intent();

		// Request 1 finishes with result 1 and request 2 finishes with -1, the value of RESULT_OK.
		// Any result other than RESULT_OK keeps this screen open.
		if (resultCode == RESULT_OK) {
		
			//Depending on which action was taken, quit the player settings screen.
			switch (requestCode){
			
			case 1:
				this.setResult(1, answer);
				finish();
				break;
			case 2:
				this.setResult(RESULT_OK, answer);
				finish();
				break;
				default:
					break;
			}
		}
	} // end of on activity result

}
