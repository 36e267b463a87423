/*
 * Builds a retryWhen handler for RxJava Flowables. Each static entry point starts a fresh Builder,
 * the setters record the rules, and build() copies them into a function. For each error, that
 * function checks the fail list, then the retry list, then the retry limit. An error that fails a
 * check is passed on and ends the chain. Otherwise the action is told the wait, and a timer on the
 * chosen scheduler triggers the resubscription. With nothing set, every error is retried at once,
 * without limit, and each retry is logged.
 */
package io.wondrous.sns.api.tmg.util;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the handler for {@code Flowable.retryWhen}: which errors are retried, how often, after
 * which delays, and what to do before each retry.
 */
public final class RetryWhen {

    private RetryWhen() {
    }

    /**
     * Every static entry point creates its own Builder, so further settings are chained on the
     * returned builder and nothing is shared between calls.
     */
    public static Builder maxRetries(int maxRetries) {
        return new Builder().maxRetries(maxRetries);
    }

    public static Builder delay(long delay, TimeUnit unit) {
        return new Builder().delay(delay, unit);
    }

    @SafeVarargs
    public static Builder failWhenInstanceOf(Class<? extends Throwable>... classes) {
        return new Builder().failWhenInstanceOf(classes);
    }

    @SafeVarargs
    public static Builder retryWhenInstanceOf(Class<? extends Throwable>... classes) {
        return new Builder().retryWhenInstanceOf(classes);
    }

    public static Builder action(Consumer<? super ErrorAndDuration> action) {
        return new Builder().action(action);
    }

    /**
     * An error that is about to be retried, and how long the wait before the retry is.
     */
    public static final class ErrorAndDuration {
        private final Throwable throwable;
        private final long durationMs;

        public ErrorAndDuration(Throwable throwable, long durationMs) {
            this.throwable = throwable;
            this.durationMs = durationMs;
        }

        public Throwable throwable() {
            return throwable;
        }

        public long durationMs() {
            return durationMs;
        }
    }

    public static final class Builder {

        /**
         * Checked first: an error matching any of these classes is never retried, even if it also
         * matches retryClasses.
         */
        private final List<Class<? extends Throwable>> failClasses = new ArrayList<>();
        private final List<Class<? extends Throwable>> retryClasses = new ArrayList<>();
        /** Negative: no limit. */
        private long maxRetries = -1;
        /**
         * With these defaults every wait is zero: 0 times a factor of 1, capped at Long.MAX_VALUE.
         */
        private long firstDelayMs = 0;
        private long maxDelayMs = Long.MAX_VALUE;
        private double factor = 1;
        /**
         * The retry timer waits on this scheduler.
         */
        private Scheduler scheduler = Schedulers.computation();
        private Consumer<? super ErrorAndDuration> action = Builder::onRetry;

        /**
         * The action used when none is given: logs the retry.
         */
        public static void onRetry(ErrorAndDuration errorAndDuration) {
            Log.d("RetryWhen", "retrying in " + errorAndDuration.durationMs() + " ms after "
                    + errorAndDuration.throwable());
        }

        public Builder maxRetries(long maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        /**
         * The same wait before every retry.
         */
        public Builder delay(long delay, TimeUnit unit) {
            // Also resets the cap and the factor, so calling delay after exponentialBackoff
            // replaces the backoff instead of combining with it.
            firstDelayMs = unit.toMillis(delay);
            maxDelayMs = Long.MAX_VALUE;
            factor = 1;
            return this;
        }

        /**
         * Waits {@code firstDelay} before the first retry and {@code factor} times as long before
         * each next one, never longer than {@code maxDelay}.
         */
        public Builder exponentialBackoff(long firstDelay, long maxDelay, TimeUnit unit, double factor) {
            // For example, 1 s first, 10 s max and factor 2 give waits of 1, 2, 4, 8, 10, 10
            // seconds.
            firstDelayMs = unit.toMillis(firstDelay);
            maxDelayMs = unit.toMillis(maxDelay);
            this.factor = factor;
            return this;
        }

        @SafeVarargs
        public final Builder failWhenInstanceOf(Class<? extends Throwable>... classes) {
            // Adds to the classes from earlier calls; nothing removes them again.
            failClasses.addAll(Arrays.asList(classes));
            return this;
        }

        /**
         * Retries only errors of these classes (all others fail at once).
         */
        @SafeVarargs
        public final Builder retryWhenInstanceOf(Class<? extends Throwable>... classes) {
            retryClasses.addAll(Arrays.asList(classes));
            return this;
        }

        /**
         * Replaces the default logging. It runs just before each wait starts; an exception it
         * throws makes flatMap fail, so the chain ends with that exception.
         */
        public Builder action(Consumer<? super ErrorAndDuration> action) {
            this.action = action;
            return this;
        }

        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        @NonNull
        public <T> Function<Flowable<Throwable>, Flowable<T>> build() {
            // Snapshots every setting, so changing the builder after build() does not alter the
            // returned function, and one builder can build several handlers.
            final List<Class<? extends Throwable>> fail = new ArrayList<>(failClasses);
            final List<Class<? extends Throwable>> retry = new ArrayList<>(retryClasses);
            final long max = maxRetries;
            final long first = firstDelayMs;
            final long cap = maxDelayMs;
            final double growth = factor;
            final Scheduler on = scheduler;
            final Consumer<? super ErrorAndDuration> onRetry = action;
            return errors -> {
                // One counter per subscription, so each resubscribed chain starts again at 1.
                final AtomicInteger attempts = new AtomicInteger();
                return errors.flatMap(error -> {
                    // Counts every error this subscription sees, with no reset after a retry
                    // succeeds for a while. For example, with maxRetries 3 the first three errors
                    // are retried and the fourth is passed on; with 0 the first one is.
                    int attempt = attempts.incrementAndGet();
                    if (isInstance(fail, error)
                            || (!retry.isEmpty() && !isInstance(retry, error))
                            || (max >= 0 && attempt > max)) {
                        // Emitting the error makes retryWhen end the chain with it, so the
                        // subscriber receives the original error.
                        return Flowable.<T>error(error);
                    }
                    // attempt - 1 makes the first retry wait exactly the first delay. The result
                    // is capped while still a double, and Java saturates a cast beyond the long
                    // range to Long.MAX_VALUE.
                    long delayMs = (long) Math.min((double) cap, first * Math.pow(growth, attempt - 1));
                    onRetry.accept(new ErrorAndDuration(error, delayMs));
                    // retryWhen reacts only to an item arriving and never reads its value, so the
                    // timer's Long item can pass as T.
                    @SuppressWarnings("unchecked")
                    Flowable<T> timer = (Flowable<T>) (Flowable<?>) Flowable.timer(delayMs, TimeUnit.MILLISECONDS, on);
                    return timer;
                });
            };
        }

        /**
         * True when the error is an instance of any listed class or of a subclass; an empty list
         * gives false.
         */
        private static boolean isInstance(List<Class<? extends Throwable>> classes, Throwable error) {
            for (Class<? extends Throwable> c : classes) {
                if (c.isInstance(error)) {
                    return true;
                }
            }
            return false;
        }
    }
}
