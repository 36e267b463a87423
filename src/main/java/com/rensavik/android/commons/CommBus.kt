package com.rensavik.android.commons

import java.util.Observable

class CommBus : Observable() {
    fun post(
        busEvent: ComBusEvent
    ) {
        // java.util.Observable notifies nobody unless the changed flag is set first.
        setChanged()
        notifyObservers(busEvent)
    }
}
