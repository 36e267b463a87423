package com.rensavik.android.bus.events

/**
 * Play Store event with no payload; separate instances compare by reference.
 */
class PlayStoreInvalidEvent : PlayStoreEvent
