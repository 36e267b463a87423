/*
 * Plays two roles, chosen by which subscribe overload RxJava calls. As a SingleOnSubscribe, first
 * is the live query client and second the query to subscribe. As a FlowableOnSubscribe, first is
 * the LiveQueryClients and second the confirmed SubscriptionHandling. The constructor arguments
 * must match the role, or the casts fail.
 */
package io.wondrous.sns.api.parse.rx;

import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.wondrous.sns.api.parse.live.LiveQueryClients;

final class RxLiveQuerySubscriber implements FlowableOnSubscribe, SingleOnSubscribe {

    private final Object first;
    private final Object second;

    RxLiveQuerySubscriber(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        ParseLiveQueryClient client = ((ParseLiveQueryClient)first);
        SubscriptionHandling subscription = client.subscribe((ParseQuery) second);
        subscription.handleSubscribe(new RxLiveQuerySubscribeCallback(emitter, subscription));
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        LiveQueryClients clientsFactory = (LiveQueryClients)first;
        SubscriptionHandling subscription = (SubscriptionHandling)second;

        FlowableSubscriptionCallbacks callbacks = new FlowableSubscriptionCallbacks(emitter);
        // The clients hold only one listener, so a later flowable subscription on the same clients
        // overwrites this one.
        clientsFactory.mListener = callbacks;
        subscription.handleEvents(callbacks);
    }
}
