/*
 * Bus event that carries the single message whose state changed.
 */
package com.rensavik.android.bus.events;

import com.rensavik.android.models.net.conversation.Message;

public class MessageStateChanged {

    Message message;

    public MessageStateChanged(Message message) {
        this.message = message;
    }
}
