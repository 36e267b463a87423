/*
 * Dagger-generated factory for the singleton WebsocketProducer. It resolves the simple producer,
 * the config, and an optional application lifecycle owner, then delegates to
 * TmgRealtimeModule.providesWebsocketProducer. That method may wrap the simple producer first in a
 * logging producer (when a log tag is set) and then in a lifecycle-aware producer (when the config
 * restricts by lifecycle and an owner exists). The returned instance is whichever wrapper is
 * outermost.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducer;
import io.wondrous.sns.api.tmg.realtime.internal.WebsocketProducer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeModule_ProvidesWebsocketProducerFactory implements Factory<WebsocketProducer> {
  private final Provider<SimpleWebsocketProducer> simpleWebsocketProducerProvider;

  private final Provider<TmgRealtimeConfig> configProvider;

  /**
   * This provider may yield null, which makes the module skip the lifecycle wrapping.
   */
  private final Provider<LifecycleOwner> applicationLifecycleProvider;

  public TmgRealtimeModule_ProvidesWebsocketProducerFactory(
      Provider<SimpleWebsocketProducer> simpleWebsocketProducerProvider,
      Provider<TmgRealtimeConfig> configProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider) {
    this.simpleWebsocketProducerProvider = simpleWebsocketProducerProvider;
    this.configProvider = configProvider;
    this.applicationLifecycleProvider = applicationLifecycleProvider;
  }

  @Override
  public WebsocketProducer get() {
    // All three providers are resolved before the module decides which wrappers apply, including
    // the lifecycle owner even when it ends up unused.
    return providesWebsocketProducer(simpleWebsocketProducerProvider.get(), configProvider.get(), applicationLifecycleProvider.get());
  }

  public static TmgRealtimeModule_ProvidesWebsocketProducerFactory create(
      Provider<SimpleWebsocketProducer> simpleWebsocketProducerProvider,
      Provider<TmgRealtimeConfig> configProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider) {
    return new TmgRealtimeModule_ProvidesWebsocketProducerFactory(simpleWebsocketProducerProvider, configProvider, applicationLifecycleProvider);
  }

  public static WebsocketProducer providesWebsocketProducer(SimpleWebsocketProducer producer,
      TmgRealtimeConfig config, @Nullable LifecycleOwner applicationLifecycle) {
    // With a log tag set and lifecycle restriction on, the result is a
    // LifecycleAwareWebsocketProducer around a LoggingWebsocketProducer around the simple
    // producer.
    WebsocketProducer websocketProducer = TmgRealtimeModule.providesWebsocketProducer(producer, config, applicationLifecycle);
    // The module always returns at least the simple producer, so this check guards only the
    // declared non-null contract.
    Preconditions.checkNotNullFromProvides(websocketProducer);
    return websocketProducer;
  }
}
