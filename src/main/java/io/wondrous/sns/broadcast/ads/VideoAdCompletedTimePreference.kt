/*
 * Persists a long in SharedPreferences under last_live_video_ad_completion, together with the
 * clock that callers use to timestamp it.
 */
package io.wondrous.sns.broadcast.ads

import android.content.SharedPreferences

import com.meetme.util.time.SnsClock

import io.wondrous.sns.preference.LongPreference

import javax.inject.Inject

class VideoAdCompletedTimePreference @Inject constructor(
    preferences: SharedPreferences,
    val clock: SnsClock
) : LongPreference(preferences, "last_live_video_ad_completion")
