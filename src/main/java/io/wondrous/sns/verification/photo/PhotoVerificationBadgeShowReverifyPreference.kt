/*
 * Persists a single boolean in the injected SharedPreferences under one fixed key; the
 * self-verified use case writes false to it when it detects the badge.
 */
package io.wondrous.sns.verification.photo

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject
import javax.inject.Named

class PhotoVerificationBadgeShowReverifyPreference @Inject constructor(
    @Named preferences: SharedPreferences,
) : BooleanPreference(preferences, KEY) {

    companion object {
        private const val KEY = "photo_verification_badge_show_reverify"
    }
}
