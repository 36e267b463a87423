/*
 * Completes the subscribe Single when the server confirms a subscription. It emits the
 * SubscriptionHandling captured at construction, not anything taken from the callback's query
 * argument.
 */
package io.wondrous.sns.api.parse.rx;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import io.reactivex.SingleEmitter;

final class RxLiveQuerySubscribeCallback implements SubscriptionHandling.HandleSubscribeCallback {

    private final SingleEmitter emitter;
    private final SubscriptionHandling handling;

    RxLiveQuerySubscribeCallback(SingleEmitter emitter, SubscriptionHandling handling) {
        this.emitter = emitter;
        this.handling = handling;
    }

    @Override
    public final void onSubscribe(ParseQuery query) {
        emitter.onSuccess(handling);
    }
}
