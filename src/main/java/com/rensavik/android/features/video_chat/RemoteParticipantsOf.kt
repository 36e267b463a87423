/*
 * Exposes a room's remote participants through one internal accessor.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.Room

internal fun remoteParticipantsOf(room: Room) = room.remoteParticipants
