package com.rensavik.android.bus.events

/**
 * Data class event, so two instances are equal exactly when their success flags match.
 */
data class InboxDistanceRecalculatedEvent(val success: Boolean) : Event
