/*
 * Supplies TmgRealtimeApiImpl instances to Dagger. It holds one Provider per constructor
 * dependency, and on each get() it pulls a value from every provider and passes them, in
 * constructor order, through newInstance.
 */
package io.wondrous.sns.api.tmg.realtime;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.wondrous.sns.api.tmg.realtime.internal.WebsocketProducer;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeApiImpl_Factory implements Factory<TmgRealtimeApiImpl> {
  private final Provider<SnsLogger> loggerProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WebsocketProducer> socketsProvider;

  /**
   * Supplies the legacy topic event observable that the constructor converts and merges into every
   * topic feed.
   */
  private final Provider<Observable<TopicEvent>> topicEventsProvider;

  public TmgRealtimeApiImpl_Factory(Provider<SnsLogger> loggerProvider,
      Provider<TmgUserApi> userApiProvider, Provider<Gson> gsonProvider,
      Provider<WebsocketProducer> socketsProvider,
      Provider<Observable<TopicEvent>> topicEventsProvider) {
    this.loggerProvider = loggerProvider;
    this.userApiProvider = userApiProvider;
    this.gsonProvider = gsonProvider;
    this.socketsProvider = socketsProvider;
    this.topicEventsProvider = topicEventsProvider;
  }

  @Override
  public TmgRealtimeApiImpl get() {
    // Every call asks each provider again and builds a new instance, so any single-instance
    // sharing has to come from whatever calls get().
    return newInstance(loggerProvider.get(), userApiProvider.get(), gsonProvider.get(), socketsProvider.get(), topicEventsProvider.get());
  }

  /**
   * Static entry point that wraps the five providers without resolving any of them yet.
   */
  public static TmgRealtimeApiImpl_Factory create(Provider<SnsLogger> loggerProvider,
      Provider<TmgUserApi> userApiProvider, Provider<Gson> gsonProvider,
      Provider<WebsocketProducer> socketsProvider,
      Provider<Observable<TopicEvent>> topicEventsProvider) {
    return new TmgRealtimeApiImpl_Factory(loggerProvider, userApiProvider, gsonProvider, socketsProvider, topicEventsProvider);
  }

  /**
   * Builds an instance from values that are already resolved, skipping the providers entirely.
   */
  public static TmgRealtimeApiImpl newInstance(SnsLogger logger, TmgUserApi userApi, Gson gson,
      WebsocketProducer sockets, Observable<TopicEvent> topicEventsObservable) {
    return new TmgRealtimeApiImpl(logger, userApi, gson, sockets, topicEventsObservable);
  }
}
