package com.meetme.broadcast.event

/**
 * Anything the video engine reports, as delivered by [VideoEvents.streamingEvents].
 */
interface StreamingEvent
