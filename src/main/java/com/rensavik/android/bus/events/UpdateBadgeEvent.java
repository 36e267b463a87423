/*
 * Bus event that carries a message count for a badge, fixed at construction.
 */
package com.rensavik.android.bus.events;

public class UpdateBadgeEvent {

    int messageCount;

    public int getMessageCount() {
        return messageCount;
    }

    public UpdateBadgeEvent(int messageCount) {
        this.messageCount = messageCount;
    }

}
