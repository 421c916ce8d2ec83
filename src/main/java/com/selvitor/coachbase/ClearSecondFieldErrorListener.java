package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

final class ClearSecondFieldErrorListener implements android.view.View.OnTouchListener {

    final SignUpActivity activity;

    ClearSecondFieldErrorListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (activity.passwordField.getError() != null) {
            activity.passwordField.setError(null);
        }
        return false;
    }
}
