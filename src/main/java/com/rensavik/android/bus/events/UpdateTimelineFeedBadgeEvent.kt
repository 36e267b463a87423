package com.rensavik.android.bus.events

/**
 * Event for Eventbus to notify whoever is listening to whether the timeline feed badge should display an asterisk
 */
class UpdateTimelineFeedBadgeEvent(val displayAsterisk: Boolean): Event
