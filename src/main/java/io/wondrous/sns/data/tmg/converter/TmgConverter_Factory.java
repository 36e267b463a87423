/*
 * Produces TmgConverter objects from a logger, a server delay manager, a DPI resolver and a Gson
 * instance. The four providers are stored at construction and read on every get(), which forwards
 * their values through newInstance to the TmgConverter constructor.
 */
package io.wondrous.sns.data.tmg.converter;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.common.TmgDpiResolver;
import io.wondrous.sns.api.tmg.di.ServerDelayManager;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class TmgConverter_Factory implements Factory<TmgConverter> {
  // The field is named for a tracker but supplies an SnsLogger, which becomes the converter's
  // first constructor argument.
  private final Provider<SnsLogger> trackerProvider;

  private final Provider<ServerDelayManager> delayManagerProvider;

  private final Provider<TmgDpiResolver> tmgDpiResolverProvider;

  private final Provider<Gson> gsonProvider;

  public TmgConverter_Factory(Provider<SnsLogger> trackerProvider,
      Provider<ServerDelayManager> delayManagerProvider,
      Provider<TmgDpiResolver> tmgDpiResolverProvider, Provider<Gson> gsonProvider) {
    this.trackerProvider = trackerProvider;
    this.delayManagerProvider = delayManagerProvider;
    this.tmgDpiResolverProvider = tmgDpiResolverProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgConverter get() {
    // Nothing is cached, so two calls to get() produce two separate TmgConverter objects, each
    // built from newly requested dependencies.
    return newInstance(trackerProvider.get(), delayManagerProvider.get(), tmgDpiResolverProvider.get(), gsonProvider.get());
  }

  public static TmgConverter_Factory create(Provider<SnsLogger> trackerProvider,
      Provider<ServerDelayManager> delayManagerProvider,
      Provider<TmgDpiResolver> tmgDpiResolverProvider, Provider<Gson> gsonProvider) {
    return new TmgConverter_Factory(trackerProvider, delayManagerProvider, tmgDpiResolverProvider, gsonProvider);
  }

  public static TmgConverter newInstance(SnsLogger tracker, ServerDelayManager delayManager,
      TmgDpiResolver tmgDpiResolver, Gson gson) {
    return new TmgConverter(tracker, delayManager, tmgDpiResolver, gson);
  }
}
