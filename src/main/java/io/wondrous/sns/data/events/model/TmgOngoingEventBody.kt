/*
 * Base for ongoing events: each instance draws a random UUID at construction, and both it and the
 * mutable ongoing flag are transient, so serialization skips them.
 */
package io.wondrous.sns.data.events.model

import androidx.annotation.RestrictTo

import java.util.UUID

abstract class TmgOngoingEventBody(schema: TmgEventSchema) : TmgEventBody(schema), TmgOngoingEvent {
    @Transient
    override var isOngoing = false

    @Transient
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    final override val ongoingEventId: UUID = UUID.randomUUID()
}
