/*
 * Sets up a Flowable operator on the rxjava3 packages that wraps each downstream Subscriber in a
 * ScanSeedSubscriber, serving both as the upstream's subscriber and as the downstream's
 * Subscription. Any exception while handling an item cancels the upstream and becomes an error
 * signal. Error and completion set the volatile done flag and call drain. The drain's
 * AtomicInteger counter lets only one caller at a time run the drain body.
 */
package io.reactivex.rxjava3.internal.operators.flowable;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    protected FlowableScanSeed() {
        super(null);
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> s) {
        try {
            throw null;
        } catch (Throwable e) {
            // Fatal errors propagate from throwIfFatal. Others are delivered by
            // EmptySubscription.error, which calls onSubscribe before onError as the Reactive
            // Streams rules require.
            Exceptions.throwIfFatal(e);
            EmptySubscription.error(e, s);
        }
    }

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = -1776795561228106469L;

        public Subscription upstream;

        public volatile boolean done;

        public ScanSeedSubscriber() {
            throw null;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // A second Subscription is cancelled by validate rather than overwriting upstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            // Items that arrive after termination are dropped.
            if (done) {
                return;
            }
            try {
                throw null;
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                onError(ex);
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A duplicate error goes to the global RxJavaPlugins.onError handler, because
            // downstream may not receive two terminal signals.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            drain();
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            drain();
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(null, n);
                throw null;
            }
        }

        @Override
        public final void cancel() {
            upstream.cancel();

            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        public final void drain() {
            // Only the caller that moves the counter up from zero goes on; the others return after
            // incrementing it.
            if (getAndIncrement() != 0) {
                return;
            }

            throw null;
        }
    }
}
