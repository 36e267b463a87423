package io.wondrous.sns.api.parse.live;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.LiveQueryException;
import com.parse.livequery.SubscriptionHandling;

/**
 * Told what happens to one live-query subscription.
 *
 * @param <T> the Parse class the query is on
 */
public interface SubscriptionCallbacks<T extends ParseObject> extends
        SubscriptionHandling.HandleSubscribeCallback<T>,
        SubscriptionHandling.HandleEventsCallback<T>,
        SubscriptionHandling.HandleErrorCallback<T>,
        SubscriptionHandling.HandleUnsubscribeCallback<T> {

    void onSubscribe(ParseQuery<T> query);

    void onEvents(ParseQuery<T> query, SubscriptionHandling.Event event, T object);

    void onError(ParseQuery<T> query, LiveQueryException exception);

    void onUnsubscribe(ParseQuery<T> query);
}
