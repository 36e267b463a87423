/*
 * Exposes a websocket as reactive feeds of topic events and presence subscriptions. Every raw
 * socket frame flows through one shared stream that parses it into an envelope. Each topic feed
 * subscribes to its topic on the current socket, retries failures with backoff, and then filters
 * that shared stream for topic messages whose topic is exactly equal. Topic feeds are cached per
 * topic in mTopicPublishers under the instance lock and removed when they end, so concurrent
 * callers for one topic share a single socket subscription. Authenticated feeds put the current
 * user id in front of the topic and switch feeds whenever that id changes.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meetme.util.android.Bundles;
import com.meetme.utils.rxjava.RxUtilsKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.api.tmg.exception.RetryException;
import io.wondrous.sns.api.tmg.realtime.internal.RealtimeLoggedEvent;
import io.wondrous.sns.api.tmg.realtime.internal.RealtimeSocketListener;
import io.wondrous.sns.api.tmg.realtime.internal.SocketEnvelopeMessage;
import io.wondrous.sns.api.tmg.realtime.internal.SocketTopicMessage;
import io.wondrous.sns.api.tmg.realtime.internal.WebsocketProducer;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.util.RetryWhen;
import io.wondrous.sns.logger.SnsLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

import okhttp3.WebSocket;

import org.reactivestreams.Publisher;

@Singleton
public class TmgRealtimeApiImpl implements TmgRealtimeApi {

    // Events from this source are merged into every topic feed, so they can be
    // observed regardless of the topic that was requested.
    @Deprecated
    private final Flowable<TopicEvent> mTopicEventObservable;
    /**
     * Parsed envelopes for every frame. The stream is shared so all topic feeds use one socket
     * listener, which is removed when the last subscriber cancels.
     */
    private final Flowable<SocketEnvelopeMessage> mStreamPublisher;

    // Hard references are used here, do not access outside of
    // synchronized method blocks
    final Map<String, Flowable<TopicEvent>> mTopicPublishers = new ConcurrentHashMap<>();

    private final Gson mGson;
    private final SnsLogger mLogger;
    private final WebsocketProducer mSockets;
    private final TmgUserApi mUserApi;


    @Inject
    public TmgRealtimeApiImpl(
            SnsLogger logger,
            @NonNull TmgUserApi userApi,
            @TmgRealtime Gson gson, 
            WebsocketProducer sockets,
            @TmgRealtime @Deprecated Observable<TopicEvent> topicEventsObservable) {
        mLogger = logger;
        mUserApi = userApi;
        mGson = gson;
        mSockets = sockets;
        // DROP discards legacy events that arrive while no downstream request is outstanding,
        // instead of buffering them.
        mTopicEventObservable = topicEventsObservable.toFlowable(BackpressureStrategy.DROP)
                .observeOn(Schedulers.io());
        mStreamPublisher = Flowable
                .<String>create(emitter -> {
                    // The listener is given this emitter and stays registered with the producer
                    // until cancellation runs the removal action below.
                    WebSocketStreamCallbacks listener = new WebSocketStreamCallbacks(emitter);
                    mSockets.addSocketListener(listener);

                    emitter.setCancellable(() -> removeSocketListener(listener));
                }, BackpressureStrategy.BUFFER)
                // Each raw socket frame is parsed into an envelope off the socket thread
                .concatMapEager(raw -> Flowable
                        .<SocketEnvelopeMessage>create(emitter -> {
                            SocketEnvelopeMessage envelope = parseEnvelope(raw);
                            // concatMapEager lets frames parse in parallel on the computation pool
                            // but re-emits envelopes in arrival order. A null parse result emits
                            // nothing, and the inner flowable still completes so later frames are
                            // not held back.
                            if (envelope != null) {
                                emitter.onNext(envelope);
                            }
                            emitter.onComplete();
                        }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.computation()))
                .share();
    }

    @Override
    public void addStreamSocketListener(@NonNull RealtimeSocketListener streamSocketListener) {
        // Registers the wrapped listener directly with the socket producer, so it does not go
        // through the shared envelope stream.
        mSockets.addSocketListener(new StreamWebsocketAdapter(streamSocketListener));
    }

    @NonNull
    @Override
    public Flowable<TopicEvent> authenticatedEvents(@NonNull String topic) {
        // Example: topic "chat" becomes "/chat", and for user id 42 eventsForUser requests
        // "/42/chat".
        if (!topic.startsWith("/")) {
            topic = "/" + topic;
        }

        // switchMap cancels the feed for the previous user id whenever a new id arrives. LATEST
        // keeps only the newest id if ids come faster than feeds are switched.
        return mUserApi.currentUserId()
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap(this.eventsForUser(topic));
    }

    @Override
    @NonNull
    public Flowable<TopicEvent> events(@NonNull String topic) {
        if (!topic.startsWith("/")) {
            topic = "/" + topic;
        }

        // Lookup and insert use the same lock as removeTopicPublisher, so two racing callers
        // cannot both build a publisher for one topic.
        synchronized (this) {
            Flowable<TopicEvent> events = mTopicPublishers.get(topic);
            if (events == null) {
                // Legacy events are merged into each topic feed, so they appear on every topic.
                Flowable<TopicEvent> socketEvents = Flowable.merge(
                        createTopicPublisher(topic),
                        mTopicEventObservable);

                // The feed ends when the currentUserId stream completes, and an error on either
                // side becomes plain completion. doFinally runs when the shared upstream
                // terminates or its last subscriber cancels, which removes the cache entry so the
                // next call builds a fresh feed. observeOn comes after share, so the cached
                // flowable delivers on the io scheduler.
                events = socketEvents.takeUntil(logoutHint().andThen(Flowable.just(Unit.INSTANCE)))
                        .onErrorResumeNext(TmgRealtimeApiImpl::emptyOnError)
                        .doFinally(this.removeTopicPublisher(topic))
                        .share()
                        .observeOn(Schedulers.io());

                mTopicPublishers.put(topic, events);
            }

            return events;
        }
    }

    @Deprecated
    @Nullable
    @Override
    public String getUserId() {
        // May be null when no user id is cached.
        return mUserApi.cachedUserId();
    }

    @NonNull
    @Override
    public Completable presence(@NonNull String... roomIds) {
        // Throws at call time, before anything is subscribed.
        if (roomIds.length == 0) {
            throw new IllegalArgumentException();
        }

        // The presence subscription is created before switching to a completable
        // that keeps it alive.
        return this.subscribeToPresence(roomIds)
                .switchMapCompletable(TmgRealtimeApiImpl::noPresenceUpdates);
    }

    //
    // Stream Observable
    //
    private Flowable<TopicEvent> createTopicPublisher(@NonNull String topic) {
        // Each emitted subscription switches to the shared envelope stream, and a new subscription
        // replaces listening for the previous one. Subscription errors are retried according to
        // retryPolicy.
        return this.subscribeToTopic(topic)
                .toFlowable(BackpressureStrategy.LATEST)
                .retryWhen(this.retryPolicy().build())
                .switchMap(subscription -> this.getMessagesStream())
                .ofType(SocketTopicMessage.class)
                .filter(TmgRealtimeApiImpl.topicMatches(topic))
                .map(SocketTopicMessage::getMessage);
    }

    private Flowable<SocketEnvelopeMessage> getMessagesStream() {
        return mStreamPublisher;
    }

    /**
     * The subscribe request is sent before the subscription is published. setDisposable ties the
     * subscription's disposal to the emitter, so cancelling the feed disposes it. An exception
     * from subscribe() is routed by Observable.create to onError and from there to the retry
     * policy.
     */
    private void subscribeTopic(WebSocket socket, String topic, ObservableEmitter<RealtimeSubscription> emitter) throws Exception {
        RealtimeSubscription subscription = new RealtimeTopicSubscription(socket, mGson, topic);
        subscription.subscribe();
        emitter.setDisposable(subscription);
        emitter.onNext(subscription);
    }

    private void removeSocketListener(WebSocketStreamCallbacks socketListener) throws Exception {
        mSockets.removeSocketListener(socketListener);
    }

    private Observable<RealtimeSubscription> subscribeToTopic(@NonNull String topic) {
        // The current socket source is passed with a mapper that opens a topic subscription on the
        // given socket.
        return RxUtilsKt.switchIfDefinedOrElseEmpty(mSockets.getSocket(),
                socket -> this.topicObservable(topic, socket));
    }

    //
    // Subscription Observable
    //

    private Observable<RealtimeSubscription> subscribeToPresence(@NonNull String... roomIds) {
        return RxUtilsKt.switchIfDefinedOrElseEmpty(mSockets.getSocket(),
                socket -> this.presenceObservable(roomIds, socket));
    }

    private Observable<RealtimeSubscription> presenceObservable(String[] roomIds, WebSocket socket){
        return Observable.create(emitter -> this.subscribePresence(socket, roomIds, emitter));
    }

    private Observable<RealtimeSubscription> topicObservable(String topic, WebSocket socket){
        return Observable.create(emitter -> this.subscribeTopic(socket, topic, emitter));
    }

    private RetryWhen.Builder retryPolicy() {
        // IllegalAccessError failures are not retried. For any other failure, the action logs a
        // RETRY event with the error text and the delay in milliseconds, then tracks a
        // RetryException before the next attempt, with the delays set by the exponential backoff
        // arguments.
        return RetryWhen.failWhenInstanceOf(IllegalAccessError.class)
                .action(duration -> {
                    Bundles.Builder builder = new Bundles.Builder();
                    builder.bundle.putString("error", duration.throwable().toString());
                    builder.bundle.putLong("delayMs", duration.durationMs());
                    mLogger.track(RealtimeLoggedEvent.RETRY, builder.build());

                    String message = "Error in Stream socket. " +
                            "Reconnecting in " + duration.durationMs() + " ms";

                    mLogger.trackException(new RetryException(message, duration.throwable()));
                })
                .exponentialBackoff(2, 10, TimeUnit.SECONDS, 2);
    }

    //
    // Predicates, Functions, and callback Observables
    //

    private void subscribePresence(WebSocket socket, String[] roomIds, ObservableEmitter<RealtimeSubscription> emitter) throws Exception  {
        RealtimeSubscription subscription = new RealtimePresenceSubscription(
                socket, mGson, roomIds);
        subscription.subscribe();
        emitter.setDisposable(subscription);
        emitter.onNext(subscription);

    }

    /**
     * Completes only when currentUserId completes; the ids it emits are discarded.
     */
    private Completable logoutHint() {
        return mUserApi.currentUserId()
                .ignoreElements();
    }

    private Action removeTopicPublisher(String topic) {
        return () -> {
            synchronized (this) {
                mTopicPublishers.remove(topic);
            }
        };
    }

    /**
     * Gson maps the JSON frame onto SocketEnvelopeMessage; the caller skips a null result.
     */
    private SocketEnvelopeMessage parseEnvelope(String raw) throws Exception {
        return mGson.fromJson(raw, SocketEnvelopeMessage.class);
    }

    private static Predicate<SocketTopicMessage> topicMatches(String topic) {
        // The match is exact and case-sensitive, so "/chat" and "chat" differ, which is why topics
        // are normalised to a leading slash first.
        return socketTopicMessage -> topic.equals(socketTopicMessage.getTopic());
    }

    /**
     * Turns any feed error into plain completion for subscribers.
     */
    public static Publisher<TopicEvent> emptyOnError(Throwable throwable) throws Exception {
        return Flowable.empty();
    }

    public static CompletableSource noPresenceUpdates(RealtimeSubscription realtimeSubscription) throws Exception {
        // Never completes, so the subscription stays active until the
        // downstream subscriber disposes.
        return Completable.never();
    }

    private Function<String, Publisher<TopicEvent>> eventsForUser(String topic) {
        // The topic already starts with a slash, so it follows the user id segment directly.
        return currentUserId -> this.events("/" + currentUserId + topic);
    }
}
