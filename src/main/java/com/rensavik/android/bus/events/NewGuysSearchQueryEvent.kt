/*
 * Event carrying a query string; as a plain class, its equality is by identity.
 */
package com.rensavik.android.bus.events

class NewGuysSearchQueryEvent(val newQuery: String) : Event
