/*
 * Streaming event whose only payload is a single token string.
 */
package com.meetme.broadcast.event

data class TokenWillExpireEvent(val token: String): StreamingEvent
