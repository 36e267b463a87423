/*
 * Holds a badge type string and a Long grant time; constructing one passes the type to
 * VerificationBadgeType.isValid.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.verification.badge.VerificationBadgeType

data class SnsVerificationBadge(
    val type: String,
    val grantDate: Long
) {
    init {
        VerificationBadgeType.isValid(type)
    }

    companion object {
        private var TAG = "SnsVerificationBadge"
    }
}
