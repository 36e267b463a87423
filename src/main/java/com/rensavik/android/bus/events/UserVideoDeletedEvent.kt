package com.rensavik.android.bus.events

/**
 * Event for Eventbus to notify whoever is listening to that a video has been deleted
 */
@Suppress("unused")
class UserVideoDeletedEvent
