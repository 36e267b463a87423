package io.wondrous.sns.challenges.newchallenges.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.IntegerPreference
import javax.inject.Inject

/**
 * The key carries no user id, unlike ChallengesOnboardingPreferences, and 0 is passed with it.
 */
class ChallengesStreamStartCountPreference @Inject constructor(
    preferences: SharedPreferences
) : IntegerPreference(preferences, "key_challenges_stream_start_count_preference", 0)
