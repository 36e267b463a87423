package com.rensavik.android.bus.events

/**
 * Play Store event whose constructor takes an optional message, which is null by default.
 */
class PlayStoreError(message: String? = null) : PlayStoreEvent
