/*
 * Persists a single long value in the injected SharedPreferences under one fixed key, and keeps
 * the injected SnsClock as a public property beside it.
 */
package io.wondrous.sns.verification.photo

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject
import javax.inject.Named

class PhotoVerificationBadgeIntroLastSeenPreference @Inject constructor(
    @Named preferences: SharedPreferences,
    val clock: SnsClock
) : LongPreference(preferences, KEY) {

    companion object {
        private const val KEY = "photo_verification_badge_intro_last_seen_ms"
    }
}
