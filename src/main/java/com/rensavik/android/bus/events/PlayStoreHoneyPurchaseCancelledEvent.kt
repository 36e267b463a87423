/*
 * Play Store event with no fields, so its type alone is the signal.
 */
package com.rensavik.android.bus.events

class PlayStoreHoneyPurchaseCancelledEvent : PlayStoreEvent
