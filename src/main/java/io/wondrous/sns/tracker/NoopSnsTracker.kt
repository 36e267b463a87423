/*
 * Subclasses SnsTracker with each overridden tracking call returning Unit without touching its
 * arguments, so callers can track unconditionally.
 */
package io.wondrous.sns.tracker

import android.os.Bundle
import io.wondrous.sns.logger.SnsLoggedEvent
import io.wondrous.sns.tracking.EventItem
import io.wondrous.sns.tracking.redshift.Redshift

class NoopSnsTracker : SnsTracker() {
    override fun track(event: SnsLoggedEvent, params: Bundle): Unit = Unit

    override fun track(event: SnsLoggedEvent): Unit = Unit
    override fun trackException(t: Throwable): Unit = Unit
    /**
     * Batches given here are dropped, and nothing is sent through the Redshift instance.
     */
    override fun sendEvents(redshift: Redshift, loggedEvents: List<EventItem>): Unit = Unit
}
