package io.wondrous.sns.battles.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.StringListPreference

/**
 * The overflow menu items the streamer last saw during a battle, to tell when a new one was added.
 * Renaming this key orphans item lists already stored.
 */
class BattlesStreamerOverflowMenuItemsPreference(preferences: SharedPreferences) : StringListPreference(
    preferences, "PREF_KEY_BATTLES_STREAMER_OVERFLOW_MENU_ITEMS")
