/*
 * Gives SubscriptionCallbacks final, empty implementations of the subscribe, event, error and
 * unsubscribe callbacks, so subclasses cannot override these four and every such notification is
 * ignored.
 */
package io.wondrous.sns.api.parse.live;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.LiveQueryException;
import com.parse.livequery.SubscriptionHandling;

/**
 * Simple stubbed implementation of {@link SubscriptionCallbacks}
 *
 * @param <T>
 */
public abstract class SimpleSubscriptionCallbacks<T extends ParseObject> implements SubscriptionCallbacks<T> {

    @Override
    public final void onSubscribe(ParseQuery<T> query) {
    }

    /**
     * Every event is dropped, whatever its type.
     */
    @Override
    public final void onEvents(ParseQuery<T> query, SubscriptionHandling.Event event, T object) {
    }

    @Override
    public final void onError(ParseQuery<T> query, LiveQueryException exception) {
    }

    @Override
    public final void onUnsubscribe(ParseQuery<T> query) {
    }
}
