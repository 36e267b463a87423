/*
 * Subclass of Event that fixes acceptance to DEPRECATED and forwards the input and arguments
 * unchanged.
 */
package com.rensavik.android.analytics

open class DeprecatedEvent(eventIn: EventIn, vararg args: Pair<String, Any>) : Event(eventIn, EventAcceptance.DEPRECATED, *args)
