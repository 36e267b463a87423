package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.MusicTrackSelectionWrapper

/**
 * Music track event that carries the completed track selection wrapper as its payload.
 */
class MusicTrackCompletedEvent(val data: MusicTrackSelectionWrapper) : MusicTrackEvent
