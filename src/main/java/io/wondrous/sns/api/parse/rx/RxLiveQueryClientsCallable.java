/*
 * Supplies the resource for Flowable.using. It finds or creates the LiveQueryClients stored under
 * a key in the static sClients map, counts one more reference to it, and hands it the current
 * logger.
 */
package io.wondrous.sns.api.parse.rx;

import io.wondrous.sns.api.parse.live.LiveQueryClients;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

final class RxLiveQueryClientsCallable implements Callable<LiveQueryClients> {

    private final RxLiveQuery rxLiveQuery;
    private final String key;

    RxLiveQueryClientsCallable(RxLiveQuery rxLiveQuery, String key) {
        this.rxLiveQuery = rxLiveQuery;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final LiveQueryClients call() {
        // find the shared clients for this key, creating them once under the lock
        ConcurrentHashMap clientsCache = LiveQueryClients.sClients;
        LiveQueryClients liveQueryClients = (LiveQueryClients) clientsCache.get(key);
        if (liveQueryClients == null) {
            synchronized (clientsCache) {
                // The lookup is repeated inside the lock, so two threads that both missed create
                // only one instance per key.
                liveQueryClients = (LiveQueryClients) clientsCache.get(key);
                if (liveQueryClients == null) {
                    liveQueryClients = new LiveQueryClients(key, LiveQueryClients.sClientProvider);
                    clientsCache.put(key, liveQueryClients);
                }
            }
        }
        // Counted on every acquisition, including when the instance already existed.
        liveQueryClients.refs.incrementAndGet();
        liveQueryClients.mLogger = rxLiveQuery.mLogger;
        return liveQueryClients;
    }
}
