package io.wondrous.sns.followers.notifications

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference

/**
 * The key is preferenceName, an underscore, then userId. With the clock at 1000, a hidden duration
 * of 500 is stored as -1500.
 */
open class FavoritesPushNagTimerPreference (
    preferences: SharedPreferences,
    val snsClock: SnsClock,
    userId: String,
    preferenceName: String
) : LongPreference(preferences, "${preferenceName}_$userId") {

    // Stores the end time; a positive value marks a display period, a negative one a hidden period.
    fun set(durationMillis: Long, inDisplayIntervals: Boolean) {
        set((snsClock.currentTime() + durationMillis) * (if (inDisplayIntervals) 1 else -1))
    }
}
