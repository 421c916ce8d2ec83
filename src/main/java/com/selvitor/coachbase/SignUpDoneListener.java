/*
 * Click listener that finishes the sign-up screen with RESULT_OK and an empty intent, unlike the
 * role dialog path, which finishes with result code 1.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// Close the sign up screen
final class SignUpDoneListener implements android.view.View.OnClickListener {


    final SignUpActivity activity;

    SignUpDoneListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
