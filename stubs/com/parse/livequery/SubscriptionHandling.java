// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): only
// the members this project calls.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One subscribed query: holds the callbacks registered for it and passes each server message of
 * the subscription on to them.
 */
public class SubscriptionHandling<T extends ParseObject> {

    public enum Event {
        CREATE, ENTER, UPDATE, LEAVE, DELETE
    }

    public interface HandleEventsCallback<T extends ParseObject> {
        void onEvents(ParseQuery<T> query, Event event, T object);
    }

    public interface HandleErrorCallback<T extends ParseObject> {
        void onError(ParseQuery<T> query, LiveQueryException exception);
    }

    public interface HandleSubscribeCallback<T extends ParseObject> {
        void onSubscribe(ParseQuery<T> query);
    }

    public interface HandleUnsubscribeCallback<T extends ParseObject> {
        void onUnsubscribe(ParseQuery<T> query);
    }

    private final ParseQuery<T> query;
    private final List<HandleEventsCallback<T>> eventsCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleErrorCallback<T>> errorCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleSubscribeCallback<T>> subscribeCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleUnsubscribeCallback<T>> unsubscribeCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean subscribed;

    public SubscriptionHandling(ParseQuery<T> query) {
        this.query = query;
    }

    public ParseQuery<T> getQuery() {
        return query;
    }

    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        eventsCallbacks.add(callback);
        return this;
    }

    public SubscriptionHandling<T> handleError(HandleErrorCallback<T> callback) {
        errorCallbacks.add(callback);
        return this;
    }

    /** A callback registered after the server confirmed the subscription is told at once. */
    public SubscriptionHandling<T> handleSubscribe(HandleSubscribeCallback<T> callback) {
        subscribeCallbacks.add(callback);
        if (subscribed) {
            callback.onSubscribe(query);
        }
        return this;
    }

    public SubscriptionHandling<T> handleUnsubscribe(HandleUnsubscribeCallback<T> callback) {
        unsubscribeCallbacks.add(callback);
        return this;
    }

    /** Called by the client when the server confirms the subscription. */
    public void didSubscribe() {
        subscribed = true;
        for (HandleSubscribeCallback<T> callback : subscribeCallbacks) {
            callback.onSubscribe(query);
        }
    }

    /** Called by the client when the server ends the subscription. */
    public void didUnsubscribe() {
        subscribed = false;
        for (HandleUnsubscribeCallback<T> callback : unsubscribeCallbacks) {
            callback.onUnsubscribe(query);
        }
    }

    /** Called by the client for each change of an object that matches the query. */
    public void didReceiveEvent(Event event, T object) {
        for (HandleEventsCallback<T> callback : eventsCallbacks) {
            callback.onEvents(query, event, object);
        }
    }

    /** Called by the client when the server reports an error for this subscription. */
    public void didEncounter(LiveQueryException exception) {
        for (HandleErrorCallback<T> callback : errorCallbacks) {
            callback.onError(query, exception);
        }
    }
}
