/*
 * Event with no data; each post creates a new instance, so instances never compare equal.
 */
package com.rensavik.android.bus.events

class HoneyPurchaseStartedEvent : HoneyEvent
