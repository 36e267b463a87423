package com.rensavik.android.bus.events

/**
 * Marker interface for events posted on [com.rensavik.android.bus.RxEventBus].
 */
interface Event
