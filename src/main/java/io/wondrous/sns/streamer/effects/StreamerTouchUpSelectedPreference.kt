/*
 * Touch-up selected flag stored in SharedPreferences through BooleanPreference, constructed with
 * true as its third argument.
 */
package io.wondrous.sns.streamer.effects

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class StreamerTouchUpSelectedPreference(preferences: SharedPreferences) :
    BooleanPreference(preferences, "pref_key_is_touch_up_selected", true)
