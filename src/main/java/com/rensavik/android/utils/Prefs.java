/*
 * Declares the app-wide settings kept in the default shared preferences, with one method per key
 * giving its name and type; Prefs_ provides the matching accessors. Keys without an annotation
 * read as an empty string, 0 or false.
 */
package com.rensavik.android.utils;

import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.APPLICATION_DEFAULT)
public interface Prefs {
    String UDID();

    String accessToken();

    /**
     * Unlike the other string keys, an absent providerType reads as the literal "UDID" rather than
     * an empty string.
     */
    @DefaultString("UDID")
    String providerType();

    String id();

    String secret();

    int lastLaunchedVersion();

    boolean firstLaunchHappened();

    boolean rateDialogShown();

    int chatLaunchCounter();

    @DefaultLong(0)
    long profileWalkthroughLastShownTimestamp();

    String recentPhotosCache();

    String lookupDataVersion();
}
