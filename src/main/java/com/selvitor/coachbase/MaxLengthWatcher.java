/*
 * Caps a text field at two trimmed characters. Whenever the edit grows past that, it restores the
 * text of a reference view and shows a toast to explain.
 */
package com.selvitor.coachbase;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

final class MaxLengthWatcher implements TextWatcher {
  final PlayerSetting owner;
  private final EditText targetEditText;
  private final TextView referenceView;

  MaxLengthWatcher(PlayerSetting owner, EditText editText, TextView textView) {
    this.owner = owner;
    this.targetEditText = editText;
    this.referenceView = textView;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start,
      int before, int count) {
    // Nothing to collect for this event
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    // No pre-change processing required
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Because of trimming, "12 " still passes while "123" is rolled back to whatever referenceView
    // shows. setText here fires this watcher again, and the restored text passes the check as long
    // as it trims to two characters or fewer.
    if (targetEditText.getText().toString().trim()
        .length() > 2) {
      targetEditText.setText(referenceView.getText()
          .toString());
      String message =
          owner.resources.getString(R.string.too_many_characters);
      Toast.makeText(owner, message, Toast.LENGTH_SHORT)
          .show();
    }
  }
}
