package com.selvitor.coachbase;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Screen for picking a court image. Each gallery position is also an index into courtNames, so the
 * adapter must not serve more items than there are names.
 */
public class ChangeCourtActivity extends Activity implements AdapterView.OnItemSelectedListener {

	// Layout Variables
	private Gallery courtGallery;
	private Button selectButton;
	private ImageView dot1Image, dot2Image;
	private TextView labelText, detailsText;
	private ImageView backImage;

	// Store details of selection state
	String[] courtNames = { "Default Court", "Out of Bound Court" };
	/**
	 * Last position passed to onItemSelected. It holds 0 until the gallery reports its first
	 * selection.
	 */
	int selectedIndex;
	private String message;
	String prefix;
	Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//check to see if we're on tablet device
		if(MainActivity.isTablet){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.changecourtview);
		resources = getResources();

		// get views from the view's layout
		backImage = (ImageView) this.findViewById(R.id.backup);
		dot1Image = (ImageView) this.findViewById(R.id.dot_1);
		dot2Image = (ImageView) this.findViewById(R.id.dot_2);
		courtGallery = (Gallery) this.findViewById(R.id.courtGallery);
		labelText = (TextView) this.findViewById(R.id.labelTxv);
		detailsText = (TextView) this.findViewById(R.id.detailsTxv);
		selectButton = (Button) this.findViewById(R.id.selectBtn);

		// add the listeners
		backImage.setOnClickListener(new ChangeCourtFinishListener(this));
		selectButton.setOnClickListener(selectClickListener);

		// set default text
		prefix = AppConfig.sportNames[AppConfig.sportNumber - 1] + " ";
		// The prefix above treats sportNumber as 1-based, so sport 1 reads sportNames[0]. message
		// starts with the text for item 0 and is rebuilt on every selection.
		message = prefix + courtNames[0] + " is very cool!";

		// Create the adapter that serves the court images
		CourtGalleryAdapter courtAdapter = new CourtGalleryAdapter(this);
		courtGallery.setAdapter(courtAdapter);
		courtGallery.setOnItemSelectedListener(this);
	}

	// Handle event when a court is selected
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Store the current position
		selectedIndex = position;

		// Modify the message based on the selected court
		message = prefix + courtNames[position] + " is very cool!";

		// Update the view and label based on the selected item
		switch (position) {
		// The two dots track the position: the dot for the selected item turns green and the other
		// turns black.
		case 0:
			// load the new image for selected item
			dot2Image.setImageResource(R.drawable.blackdot);
			dot1Image.setImageResource(R.drawable.greendot);
			System.out.println(position);
			break;

		case 1:
			// load the new image for selected item
			dot1Image.setImageResource(R.drawable.blackdot);
			dot2Image.setImageResource(R.drawable.greendot);
			System.out.println(position);
			break;

		// Positions past 1 leave both dots as they were.
		default:
			// do nothing!
			break;
		}

		// change the title of the selected court
		labelText.setText(courtNames[position]);
		detailsText.setText(message);
	}

	// Handle event when no court is selected
	public void onNothingSelected(AdapterView<?> parent) {
		// do nothing!
	}

	// Handle the events when the "Select" button is clicked
	View.OnClickListener selectClickListener = new CourtSelectClickListener(this);
}
