/*
 * Creates a BouncersViewModel on each get call from a bouncer repository, a tracker, an Rx
 * transformer, the config repository, the app specifics and a data source factory. Five of these
 * inputs come through provider fields. The data source factory comes from the concrete
 * BouncersModule_ProvideBouncersFactoryFactory, and its untyped get result is cast to
 * BouncersDataSource.Factory.
 */
package io.wondrous.sns.bouncers;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.BouncerRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BouncersViewModel_Factory implements Factory {
  public final Provider<BouncerRepository> bouncerRepositoryProvider;

  public final Provider<SnsTracker> trackerProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  /**
   * Held as the concrete module factory type, so callers must supply that exact class rather than
   * any provider.
   */
  public final BouncersModule_ProvideBouncersFactoryFactory factoryProvider;

  public BouncersViewModel_Factory(Provider bouncerRepositoryProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider, Provider rxTransformerProvider,
      Provider configRepositoryProvider,
      Provider appSpecificsProvider, BouncersModule_ProvideBouncersFactoryFactory factoryProvider) {
    this.bouncerRepositoryProvider = bouncerRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Providers are called left to right in argument order. A value of another type from
    // factoryProvider would fail at the cast with a ClassCastException before the view model is
    // constructed.
    return new BouncersViewModel(bouncerRepositoryProvider.get(), trackerProvider.get(), rxTransformerProvider.get(), configRepositoryProvider.get(), appSpecificsProvider.get(), (BouncersDataSource.Factory) factoryProvider.get());
  }
}
