/*
 * Returns a property reference to the participant's video track publications.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.Participant

internal fun videoTrackPublicationsOf(participant: Participant) =
    participant::videoTrackPublications
