/*
 * Text watcher for a player-number field. After each edit it checks the trimmed text, and when
 * that text is longer than two characters it puts back the player's stored number and shows a
 * short toast.
 */
package com.selvitor.coachbase;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.selvitor.coachbase.draw.PlayerView;

final class MaxLengthTextWatcher implements TextWatcher {
	private final EditText textField;
	private final PlayerView player;

	MaxLengthTextWatcher (final EditText editText, final PlayerView player) {
		this.textField = editText;
		this.player = player;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int arg1, final int arg2, final int arg3) {
		
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int arg1, final int arg2, final int arg3) {
		
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		// Only the trimmed text is counted, so surrounding spaces never count toward the limit; "7
		// " is read as "7", length 1.
		final String v1 = textField.getText().toString().trim();
		final int maxLen = 2;
		if ( v1.length() > maxLen ) {
			textField.setText( player.getNumber() );
			Toast t = Toast.makeText(MainActivity.mainContext, MainActivity.resources.getString(R.string.too_many_characters), Toast.LENGTH_SHORT);
			t.show();
		}
	}
}
