/*
 * Marker subtype of Event that groups the balance and purchase events.
 */
package com.rensavik.android.bus.events

interface HoneyEvent : Event
