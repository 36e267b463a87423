package com.rensavik.android.bus.events

/**
 * Marker subtype of Event that lets handlers accept all music track events through one type.
 */
interface MusicTrackEvent: Event
