/*
 * Runnable that logs a debug line and passes a Totals notification to the session kernel's
 * updateTotals; the callback posts it to the main thread.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.models.net.response.Totals

internal class ChatsInteractorMessageArrivedTotals constructor(
        private val callback: ChatsInteractorMqttClientCallback,
        private val msg: PubNubNotification
) : Runnable {
    override fun run() {
        debugx("pubsub totals")
        callback.interactor.client.sessionKernel.updateTotals(msg as Totals)
    }
}
