package io.wondrous.sns.media.tracking.events

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.data.events.model.TmgEventBody
import io.wondrous.sns.data.events.model.TmgEventSchema

/**
 * Represents some media event that has occurred.
 *
 * Base for events sent under the s_tmg_mobile_media_event schema; subclasses add the event's fields.
 */
open class MediaEvent(eventAction: String) : TmgEventBody(TmgEventSchema("s_tmg_mobile_media_event", 1)) {

    /**
     * The action that this event corresponds to.
     */
    @SerializedName("event_action")
    private val action: String = eventAction
}
