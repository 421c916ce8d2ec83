/*
 * Keeps each saved play as a file in the app's private files folder and finds plays by parsing
 * their file names. The constructor stores the context in a static field, so a FileStore must be
 * built before hasEntry or any other member runs, or that context is null. The listing methods
 * read the folder afresh on every call, while rename and delete go by row index through
 * AppConfig.cachedFileNames. Saving writes the JSON text with an object stream, and loadJson reads
 * it back the same way.
 */
package com.selvitor.coachbase.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved plays: files "<name>_<10-character id>_<n>.cb" in the app's files folder, each an
 * object stream holding the play's JSON text. The id is the cloud object id, or "0000000000"
 * for a play not uploaded yet. A list row's play id indexes AppConfig.cachedFileNames.
 */
public final class FileStore {
	/** Length of the "_<id>_<n>.cb" suffix that follows the play name. */
	private static final int SUFFIX_LENGTH = 16;

	/** Kept for the static members, which callers reach right after building a store. */
	private static Context context;

	public FileStore(Context context) {
		// The application context is kept rather than the caller's, so the static field does not
		// hold on to an activity.
		FileStore.context = context.getApplicationContext();
	}

	private static File[] listPlayFiles() {
		ArrayList<File> plays = new ArrayList<File>();
		// listFiles returns null when the folder cannot be read, and that case gives an empty
		// array.
		File[] files = context.getFilesDir().listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".cb")) {
					plays.add(file);
				}
			}
		}
		return plays.toArray(new File[plays.size()]);
	}

	public File[] listCacheFiles() {
		return listPlayFiles();
	}

	/** Full file names. */
	public ArrayList<String> listNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (File file : listPlayFiles()) {
			names.add(file.getName());
		}
		return names;
	}

	/** The 10-character cloud object id of each play. */
	public List<String> listObjectIds() {
		List<String> ids = new ArrayList<String>();
		for (String name : listNames()) {
			// With a one-digit n the suffix is 16 characters. For "abc_0123456789_1.cb" (length
			// 19) this takes characters 4 to 13, "0123456789".
			ids.add(name.substring(name.length() - 15, name.length() - 5));
		}
		return ids;
	}

	/** Deletes the play of a list row; returns its file name, or null when nothing was deleted. */
	public String deleteEntry(int playId) {
		String fileName = AppConfig.cachedFileNames.get(playId);
		return getFile(fileName).delete() ? fileName : null;
	}

	/** Whether a play other than the one of row playId (-1 for none) has this name. */
	public static boolean hasEntry(int playId, String name) {
		String own = playId < 0 ? null : AppConfig.cachedFileNames.get(playId);
		for (File file : listPlayFiles()) {
			String fileName = file.getName();
			// A file matches by the part before its 16-character suffix, so every .cb file here is
			// taken to be longer than that. The row's own file is skipped, so keeping a play's
			// current name does not count as a clash.
			if (!fileName.equals(own)
					&& fileName.substring(0, fileName.length() - SUFFIX_LENGTH).equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the name holds a character other than a-z, A-Z, 0-9, '_' and '.'. */
	public static boolean isInvalidName(String name) {
		return !name.matches("[a-zA-Z0-9_.]*");
	}

	/** Renames the play of a list row, keeping its id and suffix. */
	public void renameEntryAt(int playId, String newName) {
		String oldName = AppConfig.cachedFileNames.get(playId);
		// Example: renaming "abc_0123456789_1.cb" to "def" gives "def_0123456789_1.cb".
		renameFile(newName + oldName.substring(oldName.length() - SUFFIX_LENGTH), oldName);
	}

	public void renameFile(String newName, String oldName) {
		getFile(oldName).renameTo(getFile(newName));
	}

	public File getFile(String fileName) {
		return new File(context.getFilesDir(), fileName);
	}

	public void saveJson(String fileName, JSONObject json) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(fileName)));
			out.writeObject(json.toString());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Saves a play with the given time (ms) as its last-modified time, which orders the lists. */
	public void saveJsonAt(String fileName, JSONObject json, long timeMillis) {
		saveJson(fileName, json);
		// This is set after the write, since writing the file stamps it with the current time.
		getFile(fileName).setLastModified(timeMillis);
	}

	/** Returns null when the file cannot be read. */
	public JSONObject loadJson(String fileName) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(getFile(fileName)));
			String text = (String) in.readObject();
			in.close();
			return new JSONObject(text);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
