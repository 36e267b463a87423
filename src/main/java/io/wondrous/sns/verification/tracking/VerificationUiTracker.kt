/*
 * Tracking calls for the verified badge blocker.
 */
package io.wondrous.sns.verification.tracking

interface VerificationUiTracker {
    fun trackViewVerifiedBadgeBlocker(source: String? = null)

    fun trackClickVerifiedBadgeBlockerVerifyButton(source: String? = null)
}
