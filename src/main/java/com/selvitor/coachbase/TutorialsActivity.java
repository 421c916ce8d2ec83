/*
 * Lists four fixed tutorial titles in a ListView, one row per title, and sends taps to
 * TutorialsItemClickListener, while the back button goes to TutorialsCloseListener. The static
 * resetMainScreen clears the main screen's court, snapshots, step counters and player positions
 * through MainActivity's static fields. It therefore works only while those fields are set.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.selvitor.coachbase.data.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutorialsActivity extends Activity {
	private ImageView backButton;
  private ListView tutorialList;
  private SimpleAdapter tutorialAdapter;
  private String tutorialTitles[] ={
      "Create Play",
      "Change Sports",
      "Add Practice Cone",
      "Return to Default Positions"
  };
  AdapterView.OnItemClickListener itemClickListener = new TutorialsItemClickListener(this);

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Tablets are locked to landscape before the layout is set.
    if(MainActivity.isTablet)
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tutorialsview);
    
    backButton=(ImageView) findViewById(R.id.backup);
	        
	backButton.setOnClickListener(new TutorialsCloseListener(this));
	tutorialList=(ListView) findViewById(R.id.tutoriallist); 
    // Each row binds its single key, tutorialText, to R.id.tutorialitem, so a row's position
    // equals the title's index in tutorialTitles.
    tutorialAdapter=new SimpleAdapter(getBaseContext(), loadTutorialItems(), R.layout.tutorial_item,
    		new String[] {"tutorialText"}, new int[] {R.id.tutorialitem});
    tutorialList.setAdapter(tutorialAdapter);
    tutorialList.setOnItemClickListener(itemClickListener);
  }
 
  /**
   * load the tutorial items into the list view
   * @return the list of items for the adapter
   */
  private List<? extends Map<String, ?>> loadTutorialItems() {
	       // One map per title, in array order; an empty title array would give an empty list.
	       List<Map<String, String>> fillMaps = new ArrayList<Map<String, String>>();
	        for(int i=0;i<tutorialTitles.length;i++){
	          Map<String, String> map = new HashMap<String, String>();
	          map.put("tutorialText",tutorialTitles[i]);
	          fillMaps.add(map);
	        }
	        
	        return fillMaps;
  }
  
  /**
   * Resets main screen. Removes all snapshots
   */
  protected static void resetMainScreen() {
    // halfCourt is cleared before updateBackground is called, so that call sees the full-court
    // setting. The step counters are reset before courtView is invalidated, so the redraw uses
    // step 0. MainActivity's static views and CourtControlPanel.coneButton must all be non-null
    // when this runs.
    MainActivity.clearCourt();
    MainActivity.clearSnapshots();
    AppConfig.halfCourt = false;
    MainActivity.updateBackground();
    MainActivity.deleteButton.setVisibility(View.INVISIBLE);
    AppConfig.currentStep = 0;
    AppConfig.stepCount = 0;
    MainActivity.courtView.invalidate();
    MainActivity.playerManager.resetPositions();
  	// Puts the cone button back to its normal image, then shows and redraws the overlay on top of
  	// the cleared court.
  	CourtControlPanel.coneButton.setImageResource(R.drawable.cone_normal);
  	MainActivity.overlay.setVisibility(View.VISIBLE);
  	MainActivity.overlay.invalidate();
  }
}
