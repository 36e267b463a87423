/*
 * A boolean preference for the airbrush video call setting, true when nothing is stored.
 */
package io.wondrous.sns.videocalling

import android.content.SharedPreferences

import io.wondrous.sns.preference.BooleanPreference

import javax.inject.Inject

class VideoCallAirbrushEnabledPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(preferences, KEY, true) {
    companion object {
        private const val KEY = "videocall.airbrush.enabled"
    }
}
