package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.MusicTrackStyle

/**
 * Music track event that carries the track style being loaded as its payload.
 */
class MusicTrackLoadingEvent(val data: MusicTrackStyle) : MusicTrackEvent
