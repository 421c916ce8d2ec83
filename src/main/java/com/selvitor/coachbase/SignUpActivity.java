/*
 * Sign-up screen. onCreate creates a new static PlayUploader, finds the email, password, close and
 * sign-up controls, and attaches listeners that clear field errors on touch, close the screen and
 * run the sign-up. The sign-up flow itself lives in SignUpClickListener and signUpHandler.
 * showCreateTeamDialog prepares a team-name dialog whose buttons go to SignUpCancelTeamListener
 * and SignUpCreateTeamListener.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvitor.coachbase.adapter.PlayUploader;

/**
 * 
 * Sign-up screen.
 */
public class SignUpActivity extends Activity {

  /**
   * The field is static and gets a new instance on every onCreate, so readers see the uploader of
   * the most recently created screen.
   */
  public static PlayUploader dataStore;
  EditText emailField;
  EditText passwordField;
  EditText createTeamField;
  ProgressDialog signUpProgress;
  AlertDialog.Builder createTeamDialogBuilder;
  ImageView closeButton;
  Resources resources;
  String emailValue;
  String passwordValue;
  /**
   * The order of the two role choices is fixed: the player choice comes first and the coach choice
   * second.
   */
  final String[] roleOptions = { "I am a PLAYER", "I am a COACH" };

  private Button signUpButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (MainActivity.isTablet) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    setContentView(R.layout.signup);
    dataStore = new PlayUploader();
    resources = getResources();
    closeButton = (ImageView) findViewById(R.id.close);
    emailField = (EditText) findViewById(R.id.email);
    passwordField = (EditText) findViewById(R.id.password);
    signUpButton = (Button) findViewById(R.id.signup);
    closeButton.setOnClickListener(new SignUpDoneListener(this));

    emailField.setOnTouchListener(new ClearEmailErrorListener(this));
    passwordField.setOnTouchListener(new ClearPasswordErrorListener(this));
    signUpButton.setOnClickListener(new SignUpClickListener(this));
  }

  /**
   * Configures createTeamDialogBuilder but does not show it, so the caller must call show. Each
   * call puts a new EditText in createTeamField, so any read of that field gets the newest
   * dialog's input.
   */
  protected final void showCreateTeamDialog() {
    createTeamField = new EditText(this);
    createTeamDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
    createTeamDialogBuilder
        .setTitle(resources.getString(R.string.create_team))
        .setView(createTeamField)
        .setCancelable(false)
        .setNegativeButton(resources.getString(R.string.cancel),
            new SignUpCancelTeamListener(this))
        .setPositiveButton(resources.getString(R.string.ok),
            new SignUpCreateTeamListener(this));

  }

  /**
   * The handler is a field initializer, so it already exists when onCreate attaches the listeners
   * that may use it.
   */
  Handler signUpHandler = new SignUpMessageHandler(this);
}
