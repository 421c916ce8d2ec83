/*
 * Click handler that opens the Apptentive survey tagged "feature request"; it casts the panel's
 * context to Activity, so that context must be one.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.view.View;

import com.apptentive.android.sdk.Apptentive;

final class FeatureRequestClickListener implements View.OnClickListener {

	final PlayOperationPanel host;

	FeatureRequestClickListener(PlayOperationPanel host) {
		this.host = host;
	}
	@Override
	public final void onClick(View v) {
		Apptentive.showSurvey((Activity) host.context, null, "feature request");
	}

}
