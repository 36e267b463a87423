/*
 * A logged event recording that one story was opened or closed, reported under a fixed event name.
 */
package sns.stories.data.tracking

import io.wondrous.sns.logger.SnsLoggedEvent

data class StoriesActivitiesTrackingEvent(
    val action: Action,
    val storyId: String
) : SnsLoggedEvent {

    override val eventName: String
        get() = "Stories Activities Event"

    enum class Action(val value: String) {
        OPEN("open"),
        CLOSE("close")
    }
}
