/*
 * A logged event carrying only a session id under one fixed event name.
 */
package sns.stories.data.tracking

import io.wondrous.sns.logger.SnsLoggedEvent

data class StoriesEligibleToPostEvent(val sessionId: String) : SnsLoggedEvent {
    override val eventName: String
        get() = "Current user is eligible to post stories"
}
