// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): the
// client that Factory.getClient() makes. No live-query server is reachable here, so every attempt
// to connect fails the way a real client's does when its server cannot be reached.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.net.ConnectException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the subscriptions and listeners; a connect attempt (on subscribe or reconnect while
 * something is subscribed) reports a socket error and a disconnect that the client will not retry
 * by itself, so no event ever arrives.
 */
final class UnreachableParseLiveQueryClient implements ParseLiveQueryClient {
    private final Map<ParseQuery<?>, SubscriptionHandling<?>> subscriptions = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ParseLiveQueryClientCallbacks> listeners = new CopyOnWriteArrayList<>();

    @Override
    public <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(query);
        subscriptions.put(query, handling);
        connect();
        return handling;
    }

    @Override
    public <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        SubscriptionHandling<?> handling = subscriptions.remove(query);
        if (handling != null) {
            handling.didUnsubscribe();
        }
    }

    @Override
    public void reconnect() {
        if (!subscriptions.isEmpty()) {
            connect();
        }
    }

    @Override
    public void disconnect() {
        for (ParseLiveQueryClientCallbacks listener : listeners) {
            listener.onLiveQueryClientDisconnected(this, true);
        }
    }

    @Override
    public void registerListener(ParseLiveQueryClientCallbacks listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterListener(ParseLiveQueryClientCallbacks listener) {
        listeners.remove(listener);
    }

    private void connect() {
        ConnectException error = new ConnectException("No live-query server is reachable");
        for (ParseLiveQueryClientCallbacks listener : listeners) {
            listener.onSocketError(this, error);
            listener.onLiveQueryClientDisconnected(this, false);
        }
    }
}
