/*
 * Contract for events tracked over time by a UUID; unless overridden, they report not ongoing.
 */
package io.wondrous.sns.data.events.model

import java.util.UUID

interface TmgOngoingEvent {
    val ongoingEventId: UUID

    val isOngoing: Boolean
        get() = false
}
