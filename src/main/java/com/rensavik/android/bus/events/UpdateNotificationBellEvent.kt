package com.rensavik.android.bus.events

/**
 * Carries a flag, not a count: true shows the asterisk, false hides it.
 */
@Suppress("unused")
/**
 * Event for Eventbus to notify whoever is listening to whether the notification bell should display an asterisk
 */
class UpdateNotificationBellEvent(val displayAsterisk: Boolean): Event
