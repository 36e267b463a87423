/*
 * Marker subtype of Event that groups Play Store events and adds no members.
 */
package com.rensavik.android.bus.events

interface PlayStoreEvent : Event
