/*
 * Wraps a participant's connectionQuality as a read-only property reference bound to that
 * participant, so each get returns the receiver's current quality value.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.Participant
import kotlin.jvm.internal.PropertyReference0Impl

class ParticipantConnectionQualityProperty(
    participant: Participant,
) : PropertyReference0Impl(
    participant,
    Participant::class.java,
    "connectionQuality",
    "getConnectionQuality()Lio/livekit/android/room/participant/ConnectionQuality;",
    0,
) {
    override fun get(): Any? = (receiver as Participant).connectionQuality
}
