/*
 * A boolean preference under a fixed key, using BooleanPreference's own default value.
 */
package io.wondrous.sns.videocalling

import android.content.SharedPreferences

import io.wondrous.sns.preference.BooleanPreference

import javax.inject.Inject

class VideoCallChatCalloutPreference @Inject constructor(
    preferences: SharedPreferences
) :  BooleanPreference(preferences, "key_video_call_chat_callout_last_seen")
