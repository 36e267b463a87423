/*
 * Bus event for a new message that carries its message wrapper and, optionally, a full member
 * wrapper.
 */
package com.rensavik.android.bus.events;

import com.rensavik.android.models.net.conversation.MessageWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;

public class NewMessageEvent {

    MessageWrapper messageWrapper;
    FullMemberWrapper memberWrapper;

    /**
     * With this constructor the member wrapper stays null, so callers of getMemberWrapper must
     * allow for null.
     */
    public NewMessageEvent(MessageWrapper messageWrapper) {

        this.messageWrapper = messageWrapper;
    }

    public NewMessageEvent(MessageWrapper messageWrapper, FullMemberWrapper memberWrapper) {

        this.messageWrapper = messageWrapper;
        this.memberWrapper = memberWrapper;
    }

    public MessageWrapper getMessageWrapper() {
        return messageWrapper;
    }

    public FullMemberWrapper getMemberWrapper() {
        return memberWrapper;
    }
}
