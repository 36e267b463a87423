/*
 * Accepts video state events that are DECODING, or are STOPPED with reason REMOTE_OFFLINE; the &&
 * is evaluated before the ||.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

val AlternateVideoAvailableStateCheck: VideoStateChangedEvent.() -> Boolean get() = { state == VideoStateChangedEvent.State.DECODING || state == VideoStateChangedEvent.State.STOPPED && reason == VideoStateChangedEvent.Reason.REMOTE_OFFLINE }
