package io.wondrous.sns.chat.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.LongPreference

/**
 * Until what time we should highlight the first gifter message for the given user
 */
class SnsStreamerFirstGiftMessageDecorationEndTimePreference(
    preferences: SharedPreferences,
    userId: String
) : LongPreference(preferences, "first_gift_message_decoration_end_time_for_streamer:$userId")
