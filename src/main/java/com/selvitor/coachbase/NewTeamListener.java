/*
 * Dialog button handler that creates a team from the entered name, unless a listed team already
 * uses exactly that name.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

final class NewTeamListener implements DialogInterface.OnClickListener {
  final SavedPlays owner;
  private final List<HashMap<String, Object>> items;

  NewTeamListener(SavedPlays owner, List<HashMap<String, Object>> items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Toast toast;
    String text =
        owner.teamNameField.getText()
            .toString();
    if (text != null) {
      for (int i = 0; i < this.items.size() - 1; i++) {
        String targetTeamText =
            this.items.get(i)
                .get("name").toString();
        // equals is case sensitive, so "Eagles" and "eagles" count as different names.
        if (targetTeamText.equals(text)) {
          text =
              owner.resources
                  .getString(R.string.name_already_exist);
          toast =
              Toast.makeText(
                  owner,
                  text,
                  100);
          toast.show();
          // On a duplicate the toast is shown and no thread starts.
          return;
        }
      }
      (new SavedPlaysCreateTeamThread(this, text)).start();
    }
  }
}
