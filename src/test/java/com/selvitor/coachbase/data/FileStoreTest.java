/*
 * Checks FileStore against the app's files folder under Robolectric. setUp saves two plays whose
 * names have the form name_id_n.cb, and adds a Settings.txt that every listing must leave out.
 * Each test then works on that folder: listing names and ids, reading a play back through loadJson
 * and as one serialized String, renaming and deleting the rows indexed by
 * AppConfig.cachedFileNames, sorting by saved time, and checking which names are allowed.
 */
package com.selvitor.coachbase.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {
	private FileStore store;

	@Before
	public void setUp() throws Exception {
		store = new FileStore(RuntimeEnvironment.getApplication());
		store.saveJson("Drill_0000000000_0.cb", new JSONObject("{\"stepCount\":2}"));
		store.saveJson("Press_abcdefghij_0.cb", new JSONObject("{\"stepCount\":1}"));
		// Other files in the folder, like the board's Settings.txt, are not plays.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "Settings.txt").createNewFile();
	}

	@Test
	public void savedPlaysAreListedWithTheirIdsAndReadBackAsTheUploaderDoes() throws Exception {
		ArrayList<String> names = store.listNames();
		// Sorted first so that the check does not depend on the order listNames returns.
		Collections.sort(names);
		assertEquals(Arrays.asList("Drill_0000000000_0.cb", "Press_abcdefghij_0.cb"), names);
		assertTrue(store.listObjectIds().containsAll(Arrays.asList("0000000000", "abcdefghij")));
		// Two files, not three: Settings.txt is not counted as a play.
		assertEquals(2, store.listCacheFiles().length);
		assertEquals(2, store.loadJson("Drill_0000000000_0.cb").getInt("stepCount"));
		// Reads the file as a raw object stream, because saveJson writes the JSON text as a single
		// serialized String.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(store.getFile("Press_abcdefghij_0.cb")));
		assertEquals(1, new JSONObject((String) in.readObject()).getInt("stepCount"));
		in.close();
		// A name with no file gives null rather than an exception.
		assertNull(store.loadJson("Missing_0000000000_0.cb"));
	}

	@Test
	public void rowsAreRenamedCheckedAndDeletedByTheirPlayId() {
		// hasEntry and the index-taking methods read the static AppConfig.cachedFileNames, so the
		// list is set by hand to the two saved names, in order.
		AppConfig.cachedFileNames = new ArrayList<String>(
				Arrays.asList("Drill_0000000000_0.cb", "Press_abcdefghij_0.cb"));
		// The row at the given index is skipped. At 0 the only Drill is skipped, so the result is
		// false; at 1 the Drill at row 0 counts. An index of -1 skips no row.
		assertFalse(FileStore.hasEntry(0, "Drill"));
		assertTrue(FileStore.hasEntry(1, "Drill"));
		assertTrue(FileStore.hasEntry(-1, "Press"));
		assertFalse(FileStore.hasEntry(-1, "Zone"));

		// Renaming row 1 replaces only the leading name; the id and suffix stay the same.
		store.renameEntryAt(1, "Zone");
		assertTrue(store.getFile("Zone_abcdefghij_0.cb").exists());
		assertFalse(store.getFile("Press_abcdefghij_0.cb").exists());

		// deleteEntry returns the name of the file it removed.
		assertEquals("Drill_0000000000_0.cb", store.deleteEntry(0));
		assertFalse(store.getFile("Drill_0000000000_0.cb").exists());
		// Deleting at 0 again gives null and leaves the Zone play in place, as the next line
		// checks.
		assertNull(store.deleteEntry(0));
		assertEquals(Arrays.asList("Zone_abcdefghij_0.cb"), store.listNames());
	}

	@Test
	public void playsSortNewestFirstByTheirSavedTime() throws Exception {
		// The times are written out of order, 1000000, 3000000 and 2000000 ms, so the sort has to
		// reorder them.
		store.saveJsonAt("Drill_0000000000_0.cb", new JSONObject(), 1000000L);
		store.saveJsonAt("Press_abcdefghij_0.cb", new JSONObject(), 3000000L);
		store.saveJsonAt("Zone_0000000000_0.cb", new JSONObject(), 2000000L);
		// Three files: the two from setUp are overwritten and Zone is added.
		File[] files = store.listCacheFiles();
		Arrays.sort(files, new LastModifiedComparator());
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		// Newest first: Press at 3000000, then Zone at 2000000, then Drill at 1000000.
		assertArrayEquals(new String[] { "Press_abcdefghij_0.cb", "Zone_0000000000_0.cb",
				"Drill_0000000000_0.cb" }, names);
	}

	@Test
	public void onlyLettersDigitsUnderscoreAndDotMakeAValidName() {
		assertFalse(FileStore.isInvalidName("Drill_2.v1"));
		assertTrue(FileStore.isInvalidName("fast break"));
		assertTrue(FileStore.isInvalidName("pick-roll"));
		// An escaped non-ASCII letter is rejected too, so only ASCII letters are accepted.
		assertTrue(FileStore.isInvalidName("jugada\u00f1"));
	}
}
