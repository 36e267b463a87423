package io.wondrous.sns.challenges.onboarding.data

import android.content.SharedPreferences
import io.reactivex.Observable
import io.wondrous.sns.preference.BooleanPreference

/**
 * The key embeds userId, so each user keeps a separate flag.
 */
class ChallengesOnboardingPreferences(
    preferences: SharedPreferences,
    userId: String
) : BooleanPreference(preferences, "challenges_onboarding_preference_$userId") {

    /** Whether this user finished the onboarding: the stored flag, then each change to it. */
    fun isOnboardingPassed(): Observable<Boolean> = toObservable()

    /** Marks the onboarding finished for this user. */
    fun setOnboardingPassed() {
        set(true)
    }
}
