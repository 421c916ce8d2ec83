/*
 * Filters the saved-plays list as the search text changes. A non-blank keyword keeps only the
 * stored names that contain it, publishes them as AppConfig.cachedFileNames, and builds a new
 * SimpleAdapter over the matching rows. Blank text rebuilds the full list through refreshPlayList.
 * Row positions and cachedFileNames stay aligned by index, which the row and item click handlers
 * read.
 */
package com.selvitor.coachbase;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SimpleAdapter;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SearchTextWatcher implements TextWatcher {
	final SavedPlays p;

	SearchTextWatcher(final SavedPlays savedPlays) {
		p = savedPlays;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the field itself rather than s and trims it, so text of only spaces counts as
		// blank.
		String keyword = p.searchField.getText().toString().trim();
		if (!keyword.equals("")) {
			List<Map<String, Object>> plays = new ArrayList<Map<String, Object>>();

			FileStore fileStore = new FileStore(p);
			ArrayList<String> names = fileStore.listNames();

			int i = 0;
			int j = names.size();
			// Removes non-matches in place: after remove(i), the next name shifts into index i, so
			// i stays put and j shrinks. For example, [a1, b, a2] with keyword "a" becomes [a1,
			// a2].
			while (i < j) {
				String name = names.get(i);
				int find = name.indexOf(keyword);
				if (find != -1) {
					int nameLength = name.length();
					Map<String, Object> item = new HashMap<String, Object>();
					// playid is the count before adding, so matches get 0, 1, 2 and so on, equal
					// to their index in the filtered names.
					item.put("playid", plays.size());
					// Drops the last 16 characters of the stored name; a 26-character name shows
					// its first 10.
					item.put("playname", name.substring(0, nameLength - 16));
					item.put("playsetting", R.drawable.tab_settings_generalbackground);
					plays.add(item);
				}
				else {
					// 给cachedFileNames数组同步做删除掉
					names.remove(i);
					j--;
					continue;
				}
				i++;
			}

			AppConfig.cachedFileNames  = names;

			p.playAdapter = new SimpleAdapter(p,
					plays,
					R.layout.savedplay_item,
					new String[] {
							"playid",
							"playname",
							"playsetting"
					},
					new int[] {
							R.id.playid,
							R.id.playname,
							R.id.playsetting
					}
					);
			// A new adapter replaces the old one, so the shared binder and item click listener are
			// attached again.
			p.playAdapter.setViewBinder(p.viewBinder);
			p.playList.setAdapterWithTimestamp(p.playAdapter);
			p.playList.setOnItemClickListener(p.itemClickListener);
		} else
			p.refreshPlayList();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
