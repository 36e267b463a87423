/*
 * Turns the two verification badge blocker events into VerificationBlockerEvent objects and hands
 * them to the events repository. Every other event, and every exception, is ignored.
 */
package io.wondrous.sns.verification.tracking

import android.os.Bundle
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.logger.SnsLoggedEvent
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.verification.tracking.events.VerificationBlockerEvent

class VerificationUiLogger(
    private val eventsRepository: EventsRepository
) : SnsLogger {
    override fun trackException(t: Throwable) {}

    override fun track(event: SnsLoggedEvent) {
        // With an empty bundle, a Displayed event gets a null source.
        track(event, Bundle.EMPTY)
    }

    override fun track(event: SnsLoggedEvent, params: Bundle) {
        when (event.eventName) {
            "viewVerificationBadgeBlocker" -> VerificationBlockerEvent.Displayed(params.getString("source"))
            "clickVerificationBadgeBlockerVerify" -> VerificationBlockerEvent.Clicked
            else -> null
        }
            ?.run { eventsRepository.trackEvent(this) }
    }
}
