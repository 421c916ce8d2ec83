package com.selvitor.coachbase.adapter;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

public final class PlayFetcher {
	/*
	 *  PlayFetcher queries the "Play" class for the play with the given objectId.
	 *  The id "0000000000" is skipped.
	 */
	
	public PlayFetcher(String playId) throws ParseException {
		Log.e("objectId", playId);
		// The all-zero id is never queried, and the constructor then does nothing. Any
		// ParseException from the query reaches the caller.
		if (!playId.equals("0000000000")) {
			
			ParseQuery<ParseObject> query = ParseQuery.getQuery("Play");
			query.whereEqualTo("objectId", playId);
			List<ParseObject> fetchedObjects = query.find();
		    if (fetchedObjects == null || fetchedObjects.isEmpty()) {
		    	query.clearCachedResult();
		    }
		    else {
		    	((ParseObject) fetchedObjects.get(0)).delete();
		    }
		}
	}
}
