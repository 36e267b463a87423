/*
 * Reads a room's current connection state through one internal accessor.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.Room

internal fun roomStateOf(room: Room) = room.state
