/*
 * Keeps the gift audio toggle as a SharedPreferences boolean that reads true until first set.
 */
package io.wondrous.sns.broadcast.settingsMenu

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

private val PREF_KEY_GIFT_AUDIO = "PREF_KEY_GIFT_AUDIO"

class BroadcastGiftAudioPreference(
    preferences: SharedPreferences
): BooleanPreference(preferences, PREF_KEY_GIFT_AUDIO, true)
