/*
 * Drops a query's cached shared flowable when its stream terminates, so the next events call for
 * that query builds a fresh connection.
 */
package io.wondrous.sns.api.parse.rx;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.reactivex.functions.Action;

final class RxLiveQueryRemoveAction<T extends ParseObject> implements Action {

    private final RxLiveQuery rxLiveQuery;
    private final ParseQuery<T> parseQuery;

    RxLiveQueryRemoveAction(RxLiveQuery rxLiveQuery, ParseQuery<T> parseQuery) {
        this.rxLiveQuery = rxLiveQuery;
        this.parseQuery = parseQuery;
    }

    @Override
    public final void run() {
        rxLiveQuery.mCachedObservable.remove(parseQuery);
    }
}
