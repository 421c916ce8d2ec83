/*
 * Clears the error shown on the sign-up activity's email field as soon as the field is touched.
 */
package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

final class ClearEmailErrorListener implements android.view.View.OnTouchListener {

    final SignUpActivity activity;

    ClearEmailErrorListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // The null check skips setError when no error is showing.
        if (activity.emailField.getError() != null) {
            activity.emailField.setError(null);
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and text handling.
        return false;
    }
}
