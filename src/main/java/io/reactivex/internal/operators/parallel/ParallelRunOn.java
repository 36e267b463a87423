/*
 * Declares a ParallelFlowable operator whose per-rail subscribers share BaseRunOnSubscriber, which
 * is at once a subscriber to its rail's upstream, the Subscription handed downstream, and a
 * Runnable. Upstream signals and downstream requests only record state (done, error, cancelled)
 * and bump the AtomicInteger counter. The caller that moves the counter up from zero is the one
 * that goes on into the branch that starts the work. Two subclasses supply onSubscribe and run,
 * and MultiWorkerCallback receives a Scheduler.Worker for each index.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {
        throw null;
    }

    @Override
    public int parallelism() {
        throw null;
    }

    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger
            implements FlowableSubscriber<T>, Subscription, Runnable {

        private static final long serialVersionUID = 9222303586456402150L;

        public Subscription upstream;

        public int consumed;

        public volatile boolean cancelled;

        public volatile boolean done;
        /**
         * Written before done is set, so a thread that reads done as true through the volatile
         * field also sees this error.
         */
        public Throwable error;

        @Override
        public final void onNext(T t) {
            // Items that arrive after a terminal signal are dropped.
            if (done) {
                return;
            }
            throw null;
        }

        @Override
        public final void onError(Throwable t) {
            // A second error is routed to RxJavaPlugins.onError instead of downstream.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            error = t;
            done = true;

            // Only the thread that raises the counter from zero continues; the others just leave
            // an extra count behind.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // A repeated completion is a no-op because done is checked first.
            if (!done) {
                done = true;

                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void request(long n) {
            // validate rejects zero and negative amounts, and then nothing is added.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(null, n);

                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void cancel() {
            // The flag turns later sequential cancel calls into no-ops, so upstream.cancel is not
            // repeated by them.
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                throw null;
            }
        }
    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

        private static final long serialVersionUID = 1075119423897941642L;

        @Override
        public final void onSubscribe(Subscription s) {
            // Only the first Subscription is kept; validate cancels any later one.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

        private static final long serialVersionUID = 1075119423897941642L;

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing ParallelRunOn.
     * onWorker receives an index together with its Scheduler.Worker.
     */
    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {

        public MultiWorkerCallback() {
            throw null;
        }

        @Override
        public void onWorker(int index, Scheduler.Worker worker) {
            throw null;
        }
    }
}
