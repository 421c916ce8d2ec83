/*
 * Background job that DeleteClickListener runs on a new thread. Its call builds a PlayFetcher from
 * the ten-character object id cut from the deleted file name, then returns null.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayFetcher;
import com.parse.ParseException;

import java.util.concurrent.Callable;

final class DeleteCallable implements Callable {
	final DeleteClickListener deleteListener;
	private final String playobjectId;

	DeleteCallable(DeleteClickListener deleteListener, String finalId) {
		this.deleteListener = deleteListener;
		playobjectId = finalId;
	}

	@Override
	public final Object call() throws ParseException {
		new PlayFetcher(playobjectId);
		return null;
	}
}
