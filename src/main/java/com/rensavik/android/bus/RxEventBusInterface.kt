/*
 * Single-method contract for posting an Event; RxEventBusInteractor implements it through
 * RxEventBus.
 */
package com.rensavik.android.bus

import com.rensavik.android.bus.events.Event

interface RxEventBusInterface {
    fun post(event: Event)
}
