/*
 * Pairs a Parse live-query event kind with the Parse object it concerns. Both are public final
 * fields set once by the constructor, and toString prints them together.
 */
package io.wondrous.sns.api.parse.rx.events;

import androidx.annotation.NonNull;

import com.parse.ParseObject;
import com.parse.livequery.SubscriptionHandling;

public class ParseLiveEvent<T extends ParseObject> {
    public final SubscriptionHandling.Event event;
    public final T object;

    public ParseLiveEvent(SubscriptionHandling.Event event, T object) {
        this.event = event;
        this.object = object;
    }

    /**
     * Final, so subclasses keep this form; a null field prints as "null" through string
     * concatenation.
     */
    @NonNull
    @Override
    public final String toString() {
        return "ParseLiveEvent{" +
                "event=" + event +
                ", object=" + object +
                '}';
    }
}
