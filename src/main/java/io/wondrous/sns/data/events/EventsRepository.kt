package io.wondrous.sns.data.events

import io.wondrous.sns.data.events.model.TmgEventBody
import io.wondrous.sns.data.events.model.TmgOngoingEventBody

interface EventsRepository {

    // By default, there is no difference between starting and continuing to track an event
    fun freshenOngoingEvent(event: TmgOngoingEventBody) = trackEvent(event)

    /**
     * The one method implementations must supply; ongoing-event refreshes also land here.
     */
    fun trackEvent(event: TmgEventBody)
}
