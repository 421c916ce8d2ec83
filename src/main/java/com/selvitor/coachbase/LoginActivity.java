/*
 * Shows the login screen and hands each button and field to a helper listener class built with
 * this activity, so those classes reach its fields directly. Every onCreate puts a fresh
 * PlayUploader in the static session. A child screen launched with request code 1 that returns
 * result 1 makes this screen return 1 to its caller and close. showCreateTeamDialog builds a
 * team-name dialog builder but does not show it.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvitor.coachbase.adapter.PlayUploader;
import com.selvitor.coachbase.adapter.TeamListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends Activity {

	// UI-related fields: dialogs and inputs
	private Button loginButton;
	private Button signupButton;
	ImageView closeImage;
	/**
	 * teamNameInput stays null until showCreateTeamDialog creates it, so code reading it must run
	 * after that call.
	 */
	EditText emailInput, passwordInput, teamNameInput;
	AlertDialog.Builder dialogBuilder, createTeamDialogBuilder;
	ProgressDialog progressDialog;
	
	// Data fields
	Resources resources;
	String email, password;
	/**
	 * Static, so each new LoginActivity replaces the shared session that other classes read
	 * through the class name.
	 */
	public static PlayUploader session;
	
	List<HashMap<String, Object>> teams = new ArrayList<HashMap<String, Object>>();
	TeamListAdapter teamAdapter;
	/**
	 * Built when the activity object is constructed, before onCreate, and given this activity so
	 * its handling code can update the screen.
	 */
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//check to see if we're on tablet device
		if(MainActivity.isTablet){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.login);
		// Made after setContentView and before the listeners are set, so a listener never sees a
		// session left over from an earlier login screen.
		session = new PlayUploader();
		resources = this.getResources();

		// get views from the layout
		closeImage = (ImageView) this.findViewById(R.id.close);
		emailInput = (EditText) this.findViewById(R.id.email);
		passwordInput = (EditText) this.findViewById(R.id.password);
		loginButton = (Button) this.findViewById(R.id.login);
		signupButton = (Button) this.findViewById(R.id.signup);

		// register listeners
		closeImage.setOnClickListener(new CloseClickListener(this));
		emailInput.setOnTouchListener(new EmailTouchListener(this));
		passwordInput.setOnTouchListener(new PasswordTouchListener(this));
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		signupButton.setOnClickListener(new OpenSignUpListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// If the launched screen returned 1, pass it back and close.
		if (requestCode == 1 && resultCode == 1) {
			// The result code 1 is passed on unchanged, and the empty Intent carries no data back.
			setResult(1, new Intent());
			finish();
		}
	}

	protected final void showCreateTeamDialog() {
		
		//Create the EditText for inputting team name
		teamNameInput = new EditText(this);
		
		//Create the alert dialog builder
		createTeamDialogBuilder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_DARK);
		
		//Style the dialog
		createTeamDialogBuilder.setTitle(resources.getString(R.string.create_team))
		.setView(teamNameInput)
				.setCancelable(false)
				.setNegativeButton(resources.getString(R.string.cancel),
						new CancelTeamListener(this))
				.setPositiveButton(resources.getString(R.string.ok),
						new CreateTeamClickListener(this));
	}
}
