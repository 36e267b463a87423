/*
 * Subclass of Event that fixes acceptance to APPROVED and forwards the input and arguments
 * unchanged.
 */
package com.rensavik.android.analytics

open class ApprovedEvent(eventIn: EventIn, vararg args: Pair<String, Any>) : Event(eventIn, EventAcceptance.APPROVED, *args)
