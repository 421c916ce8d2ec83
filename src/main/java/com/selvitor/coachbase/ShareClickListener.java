/*
 * Share action of a saved play's row popup. It builds an HTML email intent with the play name as
 * subject and opens a chooser for it. When a user is signed in and the extracted id is not ten
 * zeros, the body starts with a link to the play's page, and ShareQueryCallback sets the server
 * play's privacy field to false. Otherwise the body starts with a sign-up line. The same footer of
 * links follows in both cases.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.AppConfig;
import com.parse.ParseQuery;
import com.parse.ParseUser;

final class ShareClickListener implements View.OnClickListener {
	final SavedPlayRowClickListener rowListener;
	private final PopupWindow popup;

	ShareClickListener(SavedPlayRowClickListener rowListener, PopupWindow popup) {
		this.rowListener = rowListener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		String playName = rowListener.nameView.getText().toString().trim();

		// Uses the same slicing as delete: the ten characters that end five before the end of the
		// cached file name. A 30-character name gives indices 15 to 24.
		String r = AppConfig.cachedFileNames.get(rowListener.playId);
		int rleng = r.length();
		String playobjectId = r.substring(rleng - 15, rleng - 5);
		String playUrl = "www.playbook.example/plays/" + playobjectId;

		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, playName);
		emailIntent.setType("text/html");

		String prefixString = "Sign up for playbook.example to share as animated play with video.";
		if (ParseUser.getCurrentUser() != null && !playobjectId.equals("0000000000")) {

			prefixString = "See the animation of the plays here :" + playUrl;
			ParseQuery query = ParseQuery.getQuery("Play");
			query.whereEqualTo("objectId", playobjectId);
			// The privacy update runs in the background and is not awaited; the chooser opens
			// either way.
			query.findInBackground(new ShareQueryCallback(this));
		}

		String postfixString = "<h1></h1>\nPowered by <a href=" + AppConfig.websiteUrl + ">CoachBase</a>"
				+ " .Available on <a href=" + AppConfig.appStoreUrlCn + ">iPad</a>"
				+ " ,<a href=" + AppConfig.appStoreUrlUs + ">iPhone</a>"
				+ " ,<a href=" + AppConfig.playStoreUrl + ">Android</a>"
				+ " and <a href=" + AppConfig.websiteUrl + ">Web</a>" + " .";

		// Html.fromHtml turns the joined markup into styled text with links, which becomes the
		// email body.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(
				prefixString + postfixString));
		popup.dismiss();
		rowListener.binder.plays.startActivity(Intent.createChooser(
				emailIntent, rowListener.binder.plays.resources
				.getString(R.string.send_email))
				);
	}

}
