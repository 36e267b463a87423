/*
 * Subclass of Event that fixes acceptance to DEBUG and forwards the input and arguments unchanged.
 */
package com.rensavik.android.analytics

open class DebugEvent(eventIn: EventIn, vararg args: Pair<String, Any>) : Event(eventIn, EventAcceptance.DEBUG, *args)
