/*
 * Bridges live query callbacks into an RxJava flowable emitter. Each event and its object are
 * wrapped as a ParseLiveEvent and passed to onNext. Subscription errors, live query errors and
 * socket errors all end the stream through onError. Subscribe and unsubscribe notifications are
 * ignored.
 */
package io.wondrous.sns.api.parse.rx;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.LiveQueryException;
import com.parse.livequery.SubscriptionHandling;

import io.reactivex.FlowableEmitter;
import io.wondrous.sns.api.parse.live.LiveQueryClients;
import io.wondrous.sns.api.parse.live.SubscriptionCallbacks;
import io.wondrous.sns.api.parse.rx.events.ParseLiveEvent;

class FlowableSubscriptionCallbacks<T extends ParseObject> implements SubscriptionCallbacks<T>, LiveQueryClients.LiveQueryListener {

    public final FlowableEmitter<ParseLiveEvent<T>> mEmitter;

    public FlowableSubscriptionCallbacks(FlowableEmitter<ParseLiveEvent<T>> emitter) {
        mEmitter = emitter;
    }

    @Override
    public final void onSubscribe(ParseQuery<T> query) {
    }

    @Override
    public final void onEvents(ParseQuery<T> query, SubscriptionHandling.Event event, T object) {
        final ParseLiveEvent<T> res = new ParseLiveEvent<>(event, object);
        // Once the stream has ended or been cancelled, the emitter drops further values.
        mEmitter.onNext(res);
    }

    @Override
    public final void onUnsubscribe(ParseQuery<T> query) {
    }

    @Override
    public final void onError(ParseQuery<T> query, LiveQueryException exception) {
        mEmitter.onError(exception);
    }

    @Override
    public final void onLiveQueryError(LiveQueryException exception) {
        mEmitter.onError(exception);
    }

    @Override
    public final void onSocketError(Throwable reason) {
        mEmitter.onError(reason);
    }
}
