/*
 * Reports verified badge blocker views and clicks to an SnsLogger, each with the source in a
 * one-entry bundle.
 */
package io.wondrous.sns.verification.tracking

import com.meetme.util.android.Bundles
import io.wondrous.sns.logger.SnsLogger

class VerificationUiTrackerImpl(
    private val logger: SnsLogger
) : VerificationUiTracker {

    override fun trackViewVerifiedBadgeBlocker(source: String?) {
        logger.track(Bundles.singleton(VERIFIED_BADGE_BLOCKER_SOURCE, source), VIEW_VERIFIED_BADGE_BLOCKER_EVENT)
    }

    override fun trackClickVerifiedBadgeBlockerVerifyButton(source: String?) {
        logger.track(Bundles.singleton(VERIFIED_BADGE_BLOCKER_SOURCE, source), CLICK_VERIFIED_BADGE_BLOCKER_EVENT)
    }

    private companion object {
        /**
         * These names are the strings VerificationUiLogger matches, so a change here must be
         * mirrored there.
         */
        private const val VIEW_VERIFIED_BADGE_BLOCKER_EVENT = "viewVerificationBadgeBlocker"
        private const val CLICK_VERIFIED_BADGE_BLOCKER_EVENT = "clickVerificationBadgeBlockerVerify"

        private const val VERIFIED_BADGE_BLOCKER_SOURCE = "source"
    }
}
