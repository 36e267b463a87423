/*
 * Stores a string list under one fixed SharedPreferences key, using the StringListPreference base
 * class.
 */
package io.wondrous.sns.broadcast.streamerButtons

import android.content.SharedPreferences
import io.wondrous.sns.preference.StringListPreference

class StreamerOverflowMenuItemsPreference(preferences: SharedPreferences) : StringListPreference(
    preferences, "PREF_KEY_STREAMERS_OVERFLOW_MENU_ITEMS")
