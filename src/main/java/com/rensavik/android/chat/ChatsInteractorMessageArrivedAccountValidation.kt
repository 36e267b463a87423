/*
 * Runnable that passes an account validation notification to the interactor's
 * updateMembersValidationState, casting it first; any other PubNubNotification subtype makes the
 * cast throw.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.response.AccountValidationNotification
import com.rensavik.android.models.net.response.PubNubNotification

internal class ChatsInteractorMessageArrivedAccountValidation constructor(
        private val callback: ChatsInteractorMqttClientCallback,
        private val msg: PubNubNotification
) : Runnable {
    override fun run() {
        callback.interactor.updateMembersValidationState(msg as AccountValidationNotification)
    }
}
