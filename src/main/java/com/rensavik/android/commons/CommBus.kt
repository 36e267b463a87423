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

    companion object {
        /** The app-wide bus (HornetApplication.commBus hands out this one). */
        @JvmStatic
        val app: CommBus = CommBus()
    }
}
