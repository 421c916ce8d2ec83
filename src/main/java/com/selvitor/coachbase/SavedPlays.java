/*
 * Lists the saved play files from the cache and shows team dialogs. onCreate wires the
 * pull-to-refresh list, the search field and the back button, then calls refreshPlayList. That
 * method reads the cache files through loadPlayItems, publishes their names to
 * AppConfig.cachedFileNames, and binds the rows with viewBinder and itemClickListener. Handlers
 * and listener objects are field initializers, so they exist before onCreate runs.
 * AppConfig.savedPlaysClosed is cleared on create and set when the back key leaves the screen.
 */
package com.selvitor.coachbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.selvitor.coachbase.adapter.PlayUploader;
import com.selvitor.coachbase.adapter.TeamListAdapter;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.selvitor.coachbase.data.LastModifiedComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the saved play files and the team list.
 */

@SuppressLint("NewApi")
public class SavedPlays extends Activity {

  /**
   * The field is static and gets a new PlayUploader on every onCreate, so code reading
   * SavedPlays.playStore sees the instance of the most recently created screen.
   */
  public static PlayUploader playStore;
  EditText teamNameField;
  EditText searchField;
  AlertDialog.Builder teamDialogBuilder;
  int createTeamRequestCode = 56;
  int loadPlayRequestCode = 58;
  int deletePlayRequestCode = 50;
  int renamePlayRequestCode = 53;
  Resources resources;
  PullToRefreshList playList;
  List<HashMap<String, Object>> teamList;
  SimpleAdapter playAdapter;
  TeamListAdapter teamAdapter;
  AlertDialog downloadDialog;
  ProgressBar downloadBar;
  ProgressDialog progressDialog;
  ProgressDialog waitDialog;
  View operationView;

  private ImageView backupButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (MainActivity.isTablet) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    setContentView(R.layout.savedplaysview);
    resources = getResources();
    LayoutInflater inflater = LayoutInflater.from(SavedPlays.this);
    // Inflated once with no parent; this method does not add it to the content view.
    operationView = inflater.inflate(R.layout.operation_play_view, null);
    playStore = new PlayUploader();
    playList = (PullToRefreshList) this.findViewById(R.id.pullToRefreshList);
    backupButton = (ImageView) this.findViewById(R.id.backup);
    searchField = (EditText) this.findViewById(R.id.search_edittext);

    SearchTextWatcher watcher = new SearchTextWatcher(this);
    View.OnTouchListener touchListener = new SearchTouchListener(this);

    // add listeners to components
    playList.setOnRefreshListener(new SavedPlaysActionListener(this));
    searchField.addTextChangedListener(watcher);
    searchField.setOnTouchListener(touchListener);
    backupButton.setOnClickListener(new SavedPlaysBackListener(this));

    // When a sync is already running, the list header is put into its refreshing state before the
    // rows are filled.
    if (AppConfig.syncRunning) {
      playList.setRefreshing();
      playList.updateHeaderView();
    }
    // viewBinder and itemClickListener are field initializers, so they are already set when
    // refreshPlayList uses them here.
    refreshPlayList();
    AppConfig.savedPlaysClosed = false;
  }

  Handler downloadHandler = new PlayRequestHandler(this);

  /**
   * Each call inflates a new view and replaces both downloadBar and downloadDialog. The dialog
   * cannot be cancelled, so other code in the class must dismiss it through the field.
   */
  protected final void showProgressDialog(String message) {
    LayoutInflater inflater = LayoutInflater.from(SavedPlays.this);
    View view = inflater.inflate(R.layout.softdownload_progress, null);
    view.setPadding(10, 10, 10, 10);
    downloadBar = (ProgressBar) view.findViewById(R.id.download_progress);
    downloadDialog = new AlertDialog.Builder(SavedPlays.this,
        AlertDialog.THEME_HOLO_DARK).create();
    downloadDialog.setCancelable(false);
    downloadDialog.setMessage(message);
    downloadDialog.setView(view);
    downloadDialog.show();
  }

  /**
   * Builds a new adapter from disk on every call instead of updating the existing one. The three
   * keys map in order to the playid, playname and playsetting views.
   */
  final void refreshPlayList() {
    playAdapter = new SimpleAdapter(this, loadPlayItems(), R.layout.savedplay_item,
        new String[] { "playid", "playname", "playsetting" }, new int[] {
            R.id.playid, R.id.playname, R.id.playsetting });
    playAdapter.setViewBinder(viewBinder);
    playList.setAdapterWithTimestamp(playAdapter);
    playList.setOnItemClickListener(itemClickListener);
  }

  Handler teamHandler = new SavedPlaysHandler(this);
  Html.ImageGetter imageGetter = new SavedPlaysImageGetter(this);
  com.parse.ParseObject team;

  /**
   * Only configures teamDialogBuilder with a new EditText; nothing is shown here, so the caller
   * must call show on the builder. Cancel has a null listener and just dismisses the dialog, while
   * OK goes to NewTeamListener with the given teams.
   */
  final void showCreateTeamDialog(final List<HashMap<String, Object>> teams) {
    teamNameField = new EditText(this);
    teamDialogBuilder = new AlertDialog.Builder(this,
        AlertDialog.THEME_HOLO_DARK);
    teamDialogBuilder
        .setTitle(resources.getString(R.string.create_team))
        .setView(teamNameField)
        .setCancelable(false)
        .setNegativeButton(resources.getString(R.string.cancel), null)
        .setPositiveButton(resources.getString(R.string.ok),
            new NewTeamListener(this, teams));
  }

  AdapterView.OnItemClickListener itemClickListener = new SavedPlaysItemClickListener(this);
  SimpleAdapter.ViewBinder viewBinder = new SavedPlaysViewBinder(this);

  /**
   * Turns each cache file into a row map and records the file names, in the same sorted order, in
   * AppConfig.cachedFileNames. A row's playid is therefore the index of its file in that list.
   */
  private List<? extends Map<String, ?>> loadPlayItems() {
    FileStore archive = new FileStore(this);
    File[] filesingrid = archive.listCacheFiles();
    // Sort the saved files before listing them
    Arrays.sort(filesingrid, new LastModifiedComparator());
    List<Map<String, Object>> fillMaps = new ArrayList<Map<String, Object>>();
    int cachedLen = filesingrid.length;
    ArrayList<String> fileNames = new ArrayList<String>();
    for (int i = 0; i < cachedLen; ++i) {
      String string = filesingrid[i].getName();
      fileNames.add(string);
      int length = string.length();
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("playid", i);
      // Drops the last 16 characters of the file name for display: a 20-character name shows its
      // first 4. A name shorter than 16 characters makes substring throw
      // StringIndexOutOfBoundsException.
      map.put("playname", string.substring(0, length - 16));
      map.put("playsetting", R.drawable.tab_settings_generalbackground);
      fillMaps.add(map);
    }
    AppConfig.cachedFileNames = fileNames;
    return fillMaps;
  }

  /**
   * Shows the team list dialog over the given list of maps. The entry whose objectId equals the
   * team id saved under "team" in the Config preferences is marked selected, and a tap on a row
   * goes to SavedPlaysTeamSelectListener.
   */
  static void showTeamListDialog(SavedPlays plays, List list) {
    plays.teamAdapter = new TeamListAdapter(list, plays);
    SharedPreferences preferences = plays.getSharedPreferences("Config", Context.MODE_PRIVATE);
    // mark the team that was stored last
    if (preferences.getString("team", null) != null) {
      for (int i = 0; i < list.size() - 1; i++) {
        if (((String) ((HashMap) list.get(i)).get("objectId")).equals(preferences.getString("team", null))) {
          plays.teamAdapter.setSelectedIndex(i);
        }
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(plays, AlertDialog.THEME_HOLO_DARK);
    builder.setTitle(plays.resources.getString(R.string.team_list));
    builder.setCancelable(false);
    builder.setAdapter(plays.teamAdapter, new SavedPlaysTeamSelectListener(plays, list));
    // The positive button carries the cancel label and no listener, so it only closes the dialog.
    builder.setPositiveButton(plays.resources.getString(R.string.cancel), null);
    builder.show();
  }

  int exitRequestCode = 114;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back sets result 1, finishes and flags savedPlaysClosed; all other keys go straight to the
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent i = new Intent();
      setResult(1, i);
      finish();
      AppConfig.savedPlaysClosed = true;
    }

    return super.onKeyDown(keyCode, event);
  }
}
