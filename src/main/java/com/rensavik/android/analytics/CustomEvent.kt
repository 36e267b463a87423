/*
 * Event named at runtime, so its name is eventName rather than anything fixed; unlike the sibling
 * subclasses, its argument values may be null.
 */
package com.rensavik.android.analytics

class CustomEvent(val eventName: String, acceptance: EventAcceptance, vararg args: Pair<String, Any?>) : Event(EventIn.CustomEventIn(eventName), acceptance, *args) {
    override val name get() = eventName
}
