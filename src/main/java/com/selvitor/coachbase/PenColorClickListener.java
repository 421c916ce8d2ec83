/*
 * Handles a click on one of ten palette buttons. It parses the button's tag as a color index,
 * restyles every button held in CourtControlPanel's static fields so only the chosen one looks
 * active, and writes that color into the shared AppConfig.penColor. State lives in those statics;
 * the only instance state is the last parsed id.
 */
package com.selvitor.coachbase;

import android.util.Log;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Color selection listener for the control panel.
 * Handles selection of pen colors from the color picker.
 */
final class PenColorClickListener implements View.OnClickListener {
	/**
	 * The ID of the currently selected color
	 */
	private int		id;

	/**
	 * Called when a color button is clicked.
	 * Updates the button states and sets the selected pen color.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// The button's tag must hold a decimal integer. A null tag throws NullPointerException and
		// non-numeric text throws NumberFormatException. Tags outside 0 to 9 match no case and
		// change nothing.
		id = Integer.parseInt(v.getTag().toString());
		// Logs every parsed id, including ids the switch ignores, so a wrongly tagged button still
		// leaves a log line.
		Log.i("tag", "id = " + id);
		// Every case sets all ten button backgrounds, one to its _active drawable and the other
		// nine to _normal. This way exactly one button shows as selected whatever was chosen
		// before. A new color button must be added to every case, or its state goes stale.
		switch (id) {
		// Tag 0 selects white. The whole palette writes its chosen color into
		// AppConfig.penColor, so the field holds any pen color, not only black.
		case 0:
			// White pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_active);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			// The same ten buttons appear in the same order in every case, which makes a missing
			// or doubled button easy to spot.
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			// The value is read from the color resource through getInteger and replaces the
			// previous pen color.
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.white);
			// Without this break, control would fall into case 1 and overwrite the white selection
			// with black. The same holds for every case below except the last.
			break;
		// Tag 1 selects black. Only blackButton gets its active drawable.
		case 1:
			// Black pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			// The order of the ten calls does not matter, since each one sets a different button.
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_active);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			// Every case reads its color through the same getInteger call, so within this method
			// penColor always comes from the color resources.
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.black);
			break;
		// Tag 2 selects purple. Only purpleButton gets its active drawable.
		case 2:
			// Purple pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_active);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.purple);
			break;
		// Tag 3 selects magenta. Only magentaButton gets its active drawable.
		case 3:
			// Magenta pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_active);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.magenta);
			break;
		// Tag 4 selects cyan. Only cyanButton gets its active drawable.
		case 4:
			// Cyan pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			// Example: after tag 9, redButton shows red_active. Clicking tag 4 sets red back to
			// red_normal in this list and cyan to cyan_active, so the old choice is cleared
			// without tracking which one it was.
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_active);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.cyan);
			break;
		// Tag 5 selects blue. Only blueButton gets its active drawable.
		case 5:
			// Blue pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_active);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.blue);
			break;
		// Tag 6 selects green. Only greenButton gets its active drawable.
		case 6:
			// Green pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_active);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			// penColor is written after the buttons are restyled. If getInteger throws because the
			// resource is missing, the buttons already show the new choice while penColor keeps
			// the old one.
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.green);
			break;
		// Tag 7 selects yellow. Only yellowButton gets its active drawable.
		case 7:
			// Yellow pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_active);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.yellow);
			break;
		// Tag 8 selects orange. Only orangeButton gets its active drawable.
		case 8:
			// Orange pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_active);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_normal);
			// A case's active drawable and its color resource name the same color. A mismatch
			// would highlight one color while drawing in another.
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.orange);
			break;
		// Tag 9 selects red. The tag numbers must stay in step with the tags set on the buttons.
		case 9:
			// Red pen
			CourtControlPanel.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControlPanel.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControlPanel.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControlPanel.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControlPanel.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControlPanel.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControlPanel.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControlPanel.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControlPanel.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControlPanel.redButton.setBackgroundResource(R.drawable.red_active);
			AppConfig.penColor = CourtControlPanel.resources.getInteger(R.color.red);
			// As the last case this break does not change control flow, but a case added after it
			// would otherwise be entered from here by fall-through.
			break;
		}
	}
}
