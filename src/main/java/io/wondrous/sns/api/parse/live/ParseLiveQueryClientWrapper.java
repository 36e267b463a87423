/*
 * Delegates every ParseLiveQueryClient call to a wrapped client, holding the wrapped client's
 * monitor around disconnect, reconnect and subscribe so those three never run at the same time;
 * listener registration, unregistration and unsubscribe pass straight through without locking.
 */
package io.wondrous.sns.api.parse.live;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.ParseLiveQueryClientCallbacks;
import com.parse.livequery.SubscriptionHandling;

/**
 * Wrapper for {@link ParseLiveQueryClient} that synchronizes access to the client.
 */
public class ParseLiveQueryClientWrapper implements ParseLiveQueryClient {
    /**
     * Wrapped client; also the lock object, and compared by LiveQueryClients to match callbacks
     * that come from the inner client.
     */
    public final ParseLiveQueryClient mClient;

    public ParseLiveQueryClientWrapper(ParseLiveQueryClient client) {
        mClient = client;
    }

    @Override
    public final void disconnect() {
        synchronized (mClient) {
            mClient.disconnect();
        }
    }

    @Override
    public final void reconnect() {
        synchronized (mClient) {
            mClient.reconnect();
        }
    }

    @Override
    public final void registerListener(ParseLiveQueryClientCallbacks listener) {
        mClient.registerListener(listener);
    }

    @Override
    public final <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        synchronized (mClient) {
            return mClient.subscribe(query);
        }
    }

    @Override
    public final void unregisterListener(ParseLiveQueryClientCallbacks listener) {
        mClient.unregisterListener(listener);
    }

    @Override
    public final <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        mClient.unsubscribe(query);
    }
}
