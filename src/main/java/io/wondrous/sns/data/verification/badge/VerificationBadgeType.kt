/*
 * Defines the allowed verification badge type strings as constants. A StringDef annotation lets
 * lint check them at compile time, and isValid checks them at run time.
 */
package io.wondrous.sns.data.verification.badge

import androidx.annotation.StringDef

/**
 * A type of verified badge
 */
@StringDef(
    VerificationBadgeType.UNKNOWN,
    VerificationBadgeType.LIVENESS,
    VerificationBadgeType.AGE,
    VerificationBadgeType.PHOTO_ID,
    VerificationBadgeType.CATPHISHING
)
/**
 * SOURCE retention removes the annotation after compiling, so nothing enforces these values at run
 * time except isValid.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VerificationBadgeType {
    companion object {
        const val UNKNOWN = "unknown"
        const val LIVENESS = "liveness"
        const val AGE = "age"
        const val PHOTO_ID = "photo_id"
        const val CATPHISHING = "catphishing"

        /**
         * Matching is exact and case-sensitive, so "Age" is not valid.
         */
        private val KNOWN_TYPES = listOf(
            UNKNOWN,
            LIVENESS,
            AGE,
            PHOTO_ID,
            CATPHISHING
        )

        /**
         * Checks if the provided input is a valid [VerificationBadgeType] value
         */
        fun isValid(@VerificationBadgeType type: String): Boolean = KNOWN_TYPES.contains(type)
    }
}
