/*
 * Clears the error shown on the sign-up activity's password field as soon as the field is touched.
 */
package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

final class ClearPasswordErrorListener implements android.view.View.OnTouchListener {

    final SignUpActivity activity;

    ClearPasswordErrorListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Nothing is changed when no error is currently set.
        if (activity.passwordField.getError() != null) {
            activity.passwordField.setError(null);
        }
        // false leaves the event unconsumed, so the password field still handles the touch as
        // usual.
        return false;
    }
}
