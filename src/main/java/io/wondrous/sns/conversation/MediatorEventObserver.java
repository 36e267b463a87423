/*
 * Copies values from a source into a target MediatorLiveData. With classId 0 every value is
 * forwarded as is. With any other classId, used with typingStatus, a GIFT status emits a
 * LiveDataEvent of false and all other statuses are ignored.
 */
package io.wondrous.sns.conversation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import io.wondrous.sns.data.model.LiveDataEvent;

public final class MediatorEventObserver implements Observer {

    private final int classId;
    private final MediatorLiveData target;

    public MediatorEventObserver(MediatorLiveData target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.classId) {
            case 0: {
                this.target.setValue(t);
                break;
            }
            default: {
                ConversationMessageType replyType = (ConversationMessageType) t;
                if (replyType == ConversationMessageType.GIFT) {
                    target.setValue(new LiveDataEvent<>(false));
                }
            }
        }
    }
}
