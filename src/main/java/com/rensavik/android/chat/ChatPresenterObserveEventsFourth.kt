/*
 * Event callback that tests whether each incoming event is a ChatNewMessageEvent, storing the
 * result in a local value.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.events.ChatNewMessageEvent
import com.rensavik.android.bus.events.Event

internal object ChatPresenterObserveEventsFourth : (Event) -> Unit {

    override fun invoke(event: Event) {
        val isChatNewMessage = event is ChatNewMessageEvent
    }
}
