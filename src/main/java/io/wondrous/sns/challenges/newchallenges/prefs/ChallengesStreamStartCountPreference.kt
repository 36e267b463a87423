package io.wondrous.sns.challenges.newchallenges.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.IntegerPreference
import javax.inject.Inject

/**
 * The key carries no user id, unlike ChallengesOnboardingPreferences, and 0 is passed with it.
 */
class ChallengesStreamStartCountPreference @Inject constructor(
    preferences: SharedPreferences
) : IntegerPreference(preferences, "key_challenges_stream_start_count_preference", 0) {

    /**
     * Counts a started stream once: the same broadcast reported again (a reconnect, a second
     * start callback) leaves the count as it is. The last counted id is kept beside the count.
     */
    fun maybeIncreaseStreamsStartCount(videoId: String) {
        val lastIdKey = "$mKey:last_video_id"
        if (mPreferences.getString(lastIdKey, null) == videoId) {
            return
        }
        mPreferences.edit()
            .putInt(mKey, get() + 1)
            .putString(lastIdKey, videoId)
            .apply()
    }
}
