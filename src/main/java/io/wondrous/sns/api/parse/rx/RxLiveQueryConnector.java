/*
 * Builds the event stream for one query over a shared LiveQueryClients. On first use it starts
 * connectivity monitoring. It then subscribes the query on the live query client and waits up to
 * five seconds for confirmation. The confirmed subscription becomes a buffered flowable of events.
 * Failures before confirmation are tracked by accept as subscribe errors and later ones as live
 * query errors, in both cases only when a logger is set.
 */
package io.wondrous.sns.api.parse.rx;

import android.content.Context;

import com.meetme.util.android.Bundles;
import com.meetme.util.android.connectivity.ConnectivityMonitor;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.wondrous.sns.api.parse.live.LiveQueryClients;
import io.wondrous.sns.api.parse.rx.events.ParseLiveEvent;
import io.wondrous.sns.api.parse.tracking.SnsParseLoggedEvent;
import io.wondrous.sns.logger.SnsLogger;

import java.util.concurrent.TimeUnit;

final class RxLiveQueryConnector<T extends ParseObject> implements Function<LiveQueryClients, Publisher<ParseLiveEvent<T>>>, Consumer<Throwable> {

    private final RxLiveQuery mRxLiveQuery;
    private final ParseQuery<T> mParseQuery;

    RxLiveQueryConnector(RxLiveQuery rxLiveQuery, ParseQuery<T> parseQuery) {
        mRxLiveQuery = rxLiveQuery;
        mParseQuery = parseQuery;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Publisher<ParseLiveEvent<T>> apply(LiveQueryClients liveQueryClients) {
        Context context = mRxLiveQuery.mContext;
        // start connectivity monitoring once per clients instance
        if (liveQueryClients.mConnMonitor == null) {
            // Double-checked, so concurrent first subscriptions on one clients instance create and
            // start a single monitor.
            synchronized (liveQueryClients) {
                if (liveQueryClients.mConnMonitor == null) {
                    ConnectivityMonitor monitor = ConnectivityMonitor.Factory.create(context);
                    monitor.start();
                    monitor.addConnectivityListener(liveQueryClients.mConnListener);
                    // The field is set last, so the null check keeps passing until the monitor is
                    // started and wired to the clients' listener.
                    liveQueryClients.mConnMonitor = monitor;
                }
            }
        }
        final ParseLiveQueryClient liveQueryClient = liveQueryClients.getLiveQueryClient();
        // If confirmation takes longer than five seconds, the Single fails with a
        // TimeoutException; accept tracks it and the whole stream then ends.
        return Single.<SubscriptionHandling>create(new RxLiveQuerySubscriber(liveQueryClient, mParseQuery))
                .timeout(5, TimeUnit.SECONDS)
                .doOnError(this)
                .flatMapPublisher(subscription -> ((Flowable<ParseLiveEvent<T>>) Flowable.<ParseLiveEvent<T>>create(
                        new RxLiveQuerySubscriber(liveQueryClients, subscription), BackpressureStrategy.BUFFER))
                        .doOnError(throwable -> {
                            // Failures after confirmation are tagged LIVEQUERY_ERROR together with
                            // the query's class name, unlike the subscribe-stage failures handled
                            // by accept.
                            SnsLogger logger = mRxLiveQuery.mLogger;
                            if (logger != null) {
                                logger.trackException(throwable);
                                Bundles.Builder builder = new Bundles.Builder();
                                builder.bundle.putString("error", String.valueOf(throwable));
                                builder.bundle.putString("query.class", mParseQuery.getClassName());
                                logger.track(SnsParseLoggedEvent.LIVEQUERY_ERROR, builder.build());
                            }
                        }));
    }

    @Override
    public final void accept(Throwable throwable) {
        // Runs through doOnError on the subscribe Single, so it sees timeouts and rejections
        // before confirmation.
        if (mRxLiveQuery.mLogger != null) {
            mRxLiveQuery.mLogger.trackException(throwable);
            Bundles.Builder builder = new Bundles.Builder();
            builder.bundle.putString("error", String.valueOf(throwable));
            builder.bundle.putString("query.class", mParseQuery.getClassName());
            mRxLiveQuery.mLogger.track(SnsParseLoggedEvent.LIVEQUERY_SUBSCRIBE_ERROR, builder.build());
        }
    }

}
