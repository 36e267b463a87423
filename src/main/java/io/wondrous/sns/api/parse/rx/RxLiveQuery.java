package io.wondrous.sns.api.parse.rx;

import android.content.Context;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.reactivex.Flowable;
import io.wondrous.sns.api.parse.rx.events.ParseLiveEvent;
import io.wondrous.sns.logger.SnsLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shares one live event flowable per ParseQuery among all subscribers.
 */
public class RxLiveQuery {

    public final Context mContext;
    public final SnsLogger mLogger;

    /**
     * Shared event flowables by query; an entry is removed once its flowable terminates
     */
    public final ConcurrentHashMap mCachedObservable = new ConcurrentHashMap();

    public RxLiveQuery(Context context, SnsLogger logger) {
        mContext = context;
        mLogger = logger;
    }

    @SuppressWarnings("unchecked")
    public final <T extends ParseObject> Flowable<ParseLiveEvent<T>> events(String key, ParseQuery<T> query) {
        // The cache is keyed by the query. The key argument only selects the shared clients.
        Flowable<ParseLiveEvent<T>> res = (Flowable<ParseLiveEvent<T>>) mCachedObservable.get(query);
        if (res == null) {
            // Through share(), using() acquires the clients once while any subscriber is attached.
            // Its disposer runs when the last subscriber leaves or the stream terminates.
            res = Flowable.using(
                    // call before subscribing
                    // lookup for LiveQueryClients by cache key, if doesn't exii create and cache them
                    new RxLiveQueryClientsCallable(this, key),
                    // source
                    new RxLiveQueryConnector<T>(this, query),
                    // dispose whet treamination signal (onError|onComplete)
                    new RxLiveQueryFlowableDisposer<>(query)
            )
                    // remove cache source
                    .doOnTerminate(new RxLiveQueryRemoveAction<>(this, query))
                    .share();
            // The entry is removed only on onError or onComplete. If every subscriber simply
            // leaves, the cached flowable stays and reconnects on the next subscription.
            Flowable<ParseLiveEvent<T>> existing =
                    (Flowable<ParseLiveEvent<T>>) mCachedObservable.putIfAbsent(query, res);
            if (existing != null) {
                res = existing;
            }
        }
        return res;
    }
}
