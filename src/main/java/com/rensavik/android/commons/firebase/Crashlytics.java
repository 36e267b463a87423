/*
 * Forwards log lines, caught exceptions and user identity to Firebase Crashlytics through its
 * shared instance. The tag-qualified log overloads write plain lines in the form "tag : message",
 * and setUserIdentifier and setUserName attach the account id and username to later reports.
 * logEvent and logEventSearch have empty bodies and record nothing.
 */
package com.rensavik.android.commons.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.rensavik.android.HornetApplication;

import java.util.Map;

public class Crashlytics {
    public static void logEvent(String eventName, Map<String, String> params) {

    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * The priority argument is not written: tag "HornetApp" and message "boom" are logged as
     * "HornetApp : boom".
     */
    public static void log(int priority, String tag, String message) {
        FirebaseCrashlytics.getInstance().log(tag + " : " + message);
    }

    /** Same as log(priority, tag, message), for callers that give no priority. */
    public static void log(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(tag + " : " + message);
    }

    public static void logEventSearch(String query) {

    }

    public static void setUserIdentifier(String accountId) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(accountId);
        // The account id is stored twice, once as the report's user id and once as the custom key
        // "id".
        crashlytics.setCustomKey("id", accountId);
    }

    public static void setUserName(String username) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("username", username);
    }

    private static Context getContext() {
        return (Context) HornetApplication.Companion.getCurrentActivityReference().get();
    }
}
