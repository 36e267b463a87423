/*
 * Dagger factory for TmgAnnouncementRepository. It stores four providers and, on each get(),
 * resolves all of them and passes the results to the static newInstance, which calls the
 * repository constructor. The static create() wraps providers into a factory without resolving any
 * of them. newInstance lets callers build the repository from values they already hold.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi;
import io.wondrous.sns.data.model.announcement.Announcement;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.repo.Cache;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class TmgAnnouncementRepository_Factory implements Factory<TmgAnnouncementRepository> {
  private final Provider<TmgAnnouncementApi> apiProvider;

  private final Provider<TmgConverter> converterProvider;

  private final Provider<ConfigRepository> configProvider;

  // The full generic type, Cache of List of Announcement, is the lookup key, so the cache binding
  // must be declared with exactly this type.
  private final Provider<Cache<List<Announcement>>> cacheProvider;

  public TmgAnnouncementRepository_Factory(Provider<TmgAnnouncementApi> apiProvider,
      Provider<TmgConverter> converterProvider, Provider<ConfigRepository> configProvider,
      Provider<Cache<List<Announcement>>> cacheProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TmgAnnouncementRepository get() {
    // Arguments are evaluated left to right, in constructor order. If any provider throws, the
    // repository constructor never runs.
    return newInstance(apiProvider.get(), converterProvider.get(), configProvider.get(), cacheProvider.get());
  }

  public static TmgAnnouncementRepository_Factory create(Provider<TmgAnnouncementApi> apiProvider,
      Provider<TmgConverter> converterProvider, Provider<ConfigRepository> configProvider,
      Provider<Cache<List<Announcement>>> cacheProvider) {
    // This resolves nothing. Dependencies are only created later, when get() is called.
    return new TmgAnnouncementRepository_Factory(apiProvider, converterProvider, configProvider, cacheProvider);
  }

  public static TmgAnnouncementRepository newInstance(TmgAnnouncementApi api,
      TmgConverter converter, ConfigRepository config, Cache<List<Announcement>> cache) {
    // This bypasses the providers entirely, so the caller owns the lifetime of every argument
    // passed in.
    return new TmgAnnouncementRepository(api, converter, config, cache);
  }
}
