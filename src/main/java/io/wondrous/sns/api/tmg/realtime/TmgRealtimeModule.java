/*
 * Dagger module that wires the realtime socket stack from one shared TmgRealtimeConfig. The config
 * decides whether the websocket producer gets a logging wrapper and a lifecycle wrapper, and
 * whether the API gets a logging listener. It also supplies safe defaults when optional bindings
 * are null: an empty topic event stream and a fresh config. It builds a dedicated OkHttp client
 * with keep-alive pings, and a Gson that turns socket envelope JSON into concrete message classes
 * by their "type" field.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meetme.gson.adapters.kotlin.KotlinTypeAdapterFactory;
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor;
import io.wondrous.sns.api.tmg.realtime.internal.LifecycleAwareWebsocketProducer;
import io.wondrous.sns.api.tmg.realtime.internal.LoggingRealtimeListener;
import io.wondrous.sns.api.tmg.realtime.internal.LoggingWebsocketProducer;
import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducer;
import io.wondrous.sns.api.tmg.realtime.internal.SocketConnectionMessage;
import io.wondrous.sns.api.tmg.realtime.internal.SocketEnvelopeMessage;
import io.wondrous.sns.api.tmg.realtime.internal.SocketSubscribeAckMessage;
import io.wondrous.sns.api.tmg.realtime.internal.SocketTopicAdapterFactory;
import io.wondrous.sns.api.tmg.realtime.internal.SocketTopicMessage;
import io.wondrous.sns.api.tmg.realtime.internal.WebsocketProducer;
import io.wondrous.sns.di.FromBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import dagger.Provides;

/**
 * Module for hooking up TmgRealtimeApi and all its deps to components
 */
@dagger.Module
public abstract class TmgRealtimeModule {

    @Provides
    @Singleton
    public static WebsocketProducer providesWebsocketProducer(SimpleWebsocketProducer producer, TmgRealtimeConfig config,
            @Named @Nullable LifecycleOwner applicationLifecycle) {
        // The raw producer is wrapped from the inside out, so when both wrappers apply the
        // lifecycle wrapper sits outermost around the logging one. A null log tag means no logging
        // wrapper.
        WebsocketProducer ws = producer;
        if (config.getLogTag() != null) {
            ws = new LoggingWebsocketProducer(producer, config.getLogTag());
        }

        // Apply lifecycle aware trimming of the producer if hooking up a lifecycle mgr
        //  and the config dictates it's necessary
        if (config.isLifecycleRestricted() && applicationLifecycle != null) {
            // Both conditions must hold: if no lifecycle owner is bound, this step is skipped even
            // when the config asks for lifecycle restriction.
            ws = new LifecycleAwareWebsocketProducer(ws, applicationLifecycle, config);
        }

        return ws;
    }

    @Provides
    @Singleton
    public static TmgRealtimeApi providesRealtimeApi(TmgRealtimeApiImpl api, TmgRealtimeConfig config) {
        if (config.getLogTag() != null) {
            // The listener is registered on the same impl instance that is returned, so the
            // logging is attached before any caller gets the API.
            api.addStreamSocketListener(new LoggingRealtimeListener(config.getLogTag()));
        }

        return api;
    }

    @TmgRealtime
    @Provides
    public static Observable<TopicEvent> providesTopicEventObservable(@Nullable Observable<TopicEvent> eventObservable) {
        // When no event stream is bound, this falls back to RxJava's empty observable, which
        // completes without emitting. The double cast is needed because the shared empty instance
        // is not typed for TopicEvent.
        return eventObservable != null ? eventObservable : (Observable<TopicEvent>) (Observable) ObservableEmpty.INSTANCE;
    }

    @TmgRealtime
    @Provides
    @Singleton
    public static OkHttpClient providesRealtimeClient(OkHttpClient client, UserAgentInterceptor userAgentInterceptor) {
        // newBuilder derives a client from the injected base client and keeps its settings, then
        // adds a ping every 10 s (10 converted to 10000 ms), the user agent interceptor, and a 10
        // s connect timeout.
        return client.newBuilder()
                .pingInterval(TimeUnit.SECONDS.toMillis(10), TimeUnit.MILLISECONDS)
                .addInterceptor(userAgentInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    // Put config on the graph, create a default if one isn't explicitly set
    @Provides
    public static TmgRealtimeConfig providesRealtimeConfig(@Nullable @FromBuilder TmgRealtimeConfig config) {
        // A null config from the builder yields a new default instance on every call, because this
        // binding has no scope.
        return config != null ? config : new TmgRealtimeConfig();
    }

    // Subtype registration needs to be dropped in to get the gson parser pointed in the right direction
    @TmgRealtime
    @Provides
    @Singleton
    public static Gson providesRealtimeGson() {
        // The JSON field "type" picks the subclass. For example, {"type":"suback",...} parses as
        // SocketSubscribeAckMessage, and "publish" parses as SocketTopicMessage.
        RuntimeTypeAdapterFactory<SocketEnvelopeMessage> socketMessageAdapterFactory =
                new RuntimeTypeAdapterFactory<>(SocketEnvelopeMessage.class, "type", false);
        socketMessageAdapterFactory.registerSubtype(SocketConnectionMessage.class, "connection");
        socketMessageAdapterFactory.registerSubtype(SocketSubscribeAckMessage.class, "suback");
        socketMessageAdapterFactory.registerSubtype(SocketTopicMessage.class, "publish");

        return new GsonBuilder()
                .registerTypeAdapterFactory(new KotlinTypeAdapterFactory())
                .registerTypeAdapterFactory(new SocketTopicAdapterFactory())
                .registerTypeAdapterFactory(socketMessageAdapterFactory)
                .create();
    }
}
