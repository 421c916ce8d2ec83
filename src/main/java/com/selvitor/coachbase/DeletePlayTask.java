/*
 * Callable that the delete listener runs on a background thread; call() builds a PlayFetcher from
 * the id it was given and returns null.
 */
package com.selvitor.coachbase;

import com.parse.ParseException;
import com.selvitor.coachbase.adapter.PlayFetcher;

import java.util.concurrent.Callable;

final class DeletePlayTask implements Callable {

    final DeletePlayClickListener parent;
    /**
     * Receives the ten-character play id cut from the file name, not the whole name.
     */
    private final String fileName;

    DeletePlayTask(DeletePlayClickListener parent, String fileName) {
        this.parent = parent;
        this.fileName = fileName;
    }

    @Override
    public final Object call() throws ParseException {
        new PlayFetcher(fileName);
        return null;
    }
}
