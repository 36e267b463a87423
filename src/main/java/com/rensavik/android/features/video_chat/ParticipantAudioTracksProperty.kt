/*
 * Wraps a participant's audioTrackPublications list as a read-only property reference bound to
 * that participant; each get reads the current list from the receiver.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.Participant
import kotlin.jvm.internal.PropertyReference0Impl

class ParticipantAudioTracksProperty(
    participant: Participant,
) : PropertyReference0Impl(
    participant,
    Participant::class.java,
    "audioTrackPublications",
    "getAudioTrackPublications()Ljava/util/List;",
    0,
) {
    override fun get(): Any? = (receiver as Participant).audioTrackPublications
}
