/*
 * Opens the menu, clears the log, taps the contact and survey buttons and then gives the main
 * window focus. The messages under one log tag must then be exactly one line per entry point, in
 * that order.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J24: contact, survey and rating reach the feedback service from the menu and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void contactSurveyAndRatingRun() {
		MainActivity main = Screens.startMain();
		Screens.tap(main.findViewById(R.id.menu_btn));
		ShadowLog.clear();

		Screens.tap(main.findViewById(R.id.contactUs_btn));
		Screens.tap(main.findViewById(R.id.survey_btn));
		main.onWindowFocusChanged(true);

		StringBuilder calls = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Apptentive")) {
			calls.append(item.msg).append('\n');
		}
		assertEquals("message center not shown\nsurvey not shown\nrating flow not shown\n", calls.toString());
	}
}
