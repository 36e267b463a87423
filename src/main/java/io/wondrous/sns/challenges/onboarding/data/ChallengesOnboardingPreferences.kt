package io.wondrous.sns.challenges.onboarding.data

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

/**
 * The key embeds userId, so each user keeps a separate flag.
 */
class ChallengesOnboardingPreferences(
    preferences: SharedPreferences,
    userId: String
) : BooleanPreference(preferences, "challenges_onboarding_preference_$userId")
