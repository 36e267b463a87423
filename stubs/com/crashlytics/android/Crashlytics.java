// Stand-in for the Fabric Crashlytics/Answers SDK (com.crashlytics), which no registry serves: only the members this project calls.
package com.crashlytics.android;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Forwards logs, caught exceptions and the user identity to Firebase Crashlytics (the served
 * successor); before Firebase is set up they go to the Android log only.
 */
public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
        FirebaseCrashlytics crashlytics = instance();
        if (crashlytics != null) {
            crashlytics.log(String.valueOf(message));
        }
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
        FirebaseCrashlytics crashlytics = instance();
        if (crashlytics != null) {
            crashlytics.log(tag + ": " + message);
        }
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, throwable);
        FirebaseCrashlytics crashlytics = instance();
        if (crashlytics != null) {
            crashlytics.recordException(throwable);
        }
    }

    public static void setUserIdentifier(String identifier) {
        FirebaseCrashlytics crashlytics = instance();
        if (crashlytics != null && identifier != null) {
            crashlytics.setUserId(identifier);
        }
    }

    public static void setUserName(String name) {
        FirebaseCrashlytics crashlytics = instance();
        if (crashlytics != null && name != null) {
            crashlytics.setCustomKey("user_name", name);
        }
    }

    private static FirebaseCrashlytics instance() {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
