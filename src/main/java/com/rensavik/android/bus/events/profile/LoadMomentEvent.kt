/*
 * Payload-free bus event; its type alone is the signal to subscribers.
 */
package com.rensavik.android.bus.events.profile

import com.rensavik.android.bus.events.Event

class LoadMomentEvent : Event
