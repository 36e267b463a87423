/*
 * Keeps the streamer's mirror preview toggle as a SharedPreferences boolean that reads false until
 * set.
 */
package io.wondrous.sns.broadcast.settingsMenu

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

private val PREF_KEY_STREAM_MIRROR = "PREF_KEY_STREAM_MIRROR"

class StreamerMirrorPreviewPreference(preferences: SharedPreferences)
    : BooleanPreference(preferences, PREF_KEY_STREAM_MIRROR, false)
