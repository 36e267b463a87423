package io.wondrous.sns.api.parse.rx;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;

import io.reactivex.functions.Consumer;
import io.wondrous.sns.api.parse.live.LiveQueryClients;

/**
 * Disposer for Flowable.using: once the events stream ends or its last subscriber leaves, the
 * query is unsubscribed from the shared client and the clients' reference is released (the last
 * release disconnects the client).
 */
final class RxLiveQueryFlowableDisposer<T extends ParseObject> implements Consumer<LiveQueryClients> {

    private final ParseQuery<T> parseQuery;

    RxLiveQueryFlowableDisposer(ParseQuery<T> parseQuery) {
        this.parseQuery = parseQuery;
    }

    @Override
    public final void accept(LiveQueryClients liveQueryClients) {
        ParseLiveQueryClient client = liveQueryClients.mClient;
        if (client != null) {
            client.unsubscribe(parseQuery);
        }
        liveQueryClients.release();
    }
}
