/*
 * Preference declarations that AndroidAnnotations turns into the NotificationAndSoundPrefs_
 * accessor; UNIQUE scope keeps them in one app-wide file.
 */
package com.rensavik.android.utils;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface NotificationAndSoundPrefs {
    @DefaultInt(0) int chatPriority();
    @DefaultInt(1) int chatVibrate();
    @DefaultBoolean(true) boolean inAppVibrate();
    @DefaultBoolean(true) boolean chatUseLED();
    @DefaultBoolean(true) boolean chatUseHornetSound();

    /**
     * Has no default, so an unset value reads as null unless a fallback is given, as getOr does in
     * GCMMessagingService.
     */
    String chatSound();
    String chatSoundName();
}
