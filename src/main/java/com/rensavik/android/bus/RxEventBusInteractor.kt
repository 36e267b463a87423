/*
 * Implements RxEventBusInterface by handing every event to the shared RxEventBus.
 */
package com.rensavik.android.bus

import com.rensavik.android.bus.events.Event

class RxEventBusInteractor : RxEventBusInterface {
    override fun post(event: Event) {
        RxEventBus.post(event)
    }
}
