/*
 * Stores a Boolean under one fixed key; the overflow icon use case sets it to true whenever a stop
 * arrives for any mode other than Battle.
 */
package io.wondrous.sns.broadcast.streamerButtons

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class StreamerOverflowMenuShownPreference(preferences: SharedPreferences) : BooleanPreference(
    preferences, "PREF_KEY_STREAMERS_OVERFLOW_MENU_SHOWN")
