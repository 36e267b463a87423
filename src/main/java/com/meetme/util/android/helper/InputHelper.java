package com.meetme.util.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class contains helper functions to help make working with
 * input easier.
 *
 */
public abstract class InputHelper {


    /**
     * Fetched from the first view's context and then reused by every later call.
     */
    public static InputMethodManager sInputManager;

    /**
     * Hides software input entirely into or out of view.
     *
     * @see InputMethodManager#hideSoftInputFromWindow(android.os.IBinder, int)
     */
    public static boolean hideSoftInput(Activity activity) {
        // A null activity, or one with no focused view, returns false without touching the input
        // manager.
        if (activity == null) {
            return false;
        }

        return hideSoftInput(activity.getCurrentFocus());
    }

    /**
     * Hides software input entirely into or out of view.
     *
     * @see InputMethodManager#hideSoftInputFromWindow(android.os.IBinder, int)
     */
    public static boolean hideSoftInput(View view) {
        if (view == null) {
            return false;
        }
        // A flag of 0 hides the input however it was shown.
        @ShowType int type = 0;
        if (view.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
            // without a hardware keyboard, keep input that was shown forcibly
            type = InputMethodManager.HIDE_NOT_ALWAYS;
        }
        if (sInputManager == null) {
            Context context = view.getContext();
            sInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Returns whatever the input manager reports for this view's window token.
        return sInputManager.hideSoftInputFromWindow(view.getWindowToken(), type);
    }

    /**
     * Source-only retention, so this annotation is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType{}
}
