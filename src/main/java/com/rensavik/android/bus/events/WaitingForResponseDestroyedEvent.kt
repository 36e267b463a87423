package com.rensavik.android.bus.events

/**
 * Event for Eventbus to notify whoever is listening to that waiting for a response has been destroyed
 * @param memberId the member the response was awaited for
 */
data class WaitingForResponseDestroyedEvent(val memberId: String) : Event
