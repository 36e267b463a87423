/*
 * Singleton event with no data, so every post emits the same instance.
 */
package com.rensavik.android.bus.events

object FilterChangedEvent : Event
