/*
 * Does all its work in the constructor: it runs the Parse queries synchronously, builds the team
 * rows and sends one message, so constructing it blocks until every query returns. Each TeamUser
 * row costs one more Team query, filtered by both the team's id and AppConfig.sportNumber, so
 * teams of other sports are left out.
 */
package com.selvitor.coachbase.data;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.selvitor.coachbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads, on the caller's (background) thread, the user's teams of the current sport: the Team rows
 * that the user's TeamUser rows point at. The handler gets what 0 with a list of {"name",
 * "objectId"} rows and a last row for creating a team, or what 1 with the REASON of a failure and an empty list.
 */
public final class TeamLoader {

	public TeamLoader(Resources resources, Handler handler, ParseUser user) {
		Message msg = handler.obtainMessage();
		List<HashMap<String, Object>> teams = new ArrayList<HashMap<String, Object>>();
		// msg.obj is the same list that is filled or cleared below, so the message carries
		// whatever the list holds when sent.
		msg.obj = teams;
		try {
			ParseQuery<ParseObject> memberships = ParseQuery.getQuery("TeamUser");
			memberships.whereEqualTo("user", user);
			for (ParseObject membership : memberships.find()) {
				ParseQuery<ParseObject> query = ParseQuery.getQuery("Team");
				query.whereEqualTo("objectId", membership.getParseObject("team").getObjectId());
				query.whereEqualTo("sportNumber", AppConfig.sportNumber);
				for (ParseObject team : query.find()) {
					HashMap<String, Object> row = new HashMap<String, Object>();
					row.put("name", team.getString("name"));
					row.put("objectId", team.getObjectId());
					teams.add(row);
				}
			}
			// The create row has a name but no objectId, which tells it apart from real teams.
			HashMap<String, Object> createRow = new HashMap<String, Object>();
			createRow.put("name", resources.getString(R.string.create_team));
			teams.add(createRow);
			msg.what = 0;
		} catch (ParseException e) {
			// the handlers that don't read what see an empty list
			teams.clear();
			msg.what = 1;
			Bundle bundle = new Bundle();
			bundle.putString("REASON", e.getMessage());
			msg.setData(bundle);
		}
		handler.sendMessage(msg);
	}
}
