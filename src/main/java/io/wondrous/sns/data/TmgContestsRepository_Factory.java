/*
 * Dagger factory for TmgContestsRepository. It holds seven providers, one per constructor
 * parameter, and resolves them on each get() before passing the values to the static newInstance,
 * which calls the constructor. The static create() only bundles the providers. newInstance builds
 * the repository from values already in hand. Dependencies include two APIs, a realtime source, a
 * clock, configuration and profile storage from a separate package.
 */
package io.wondrous.sns.data;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.api.tmg.contests.TmgContestApi;
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi;
import io.wondrous.sns.data.realtime.ContestRealtime;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.data.tmg.TmgProfileStorage;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class TmgContestsRepository_Factory implements Factory<TmgContestsRepository> {
  // This is one of seven providers, each matching the constructor parameter at the same position.
  private final Provider<TmgContestApi> apiProvider;

  private final Provider<ContestRealtime> realtimeProvider;

  private final Provider<TmgConverter> converterProvider;

  private final Provider<TmgMetadataApi> metadataApiProvider;

  // The time source is injected through the graph rather than read from the system inside this
  // factory.
  private final Provider<SnsClock> snsClockProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  // Profile storage is imported from a different package tree, so its binding must be available in
  // whatever component installs this factory.
  private final Provider<TmgProfileStorage> profileStorageProvider;

  public TmgContestsRepository_Factory(Provider<TmgContestApi> apiProvider,
      Provider<ContestRealtime> realtimeProvider, Provider<TmgConverter> converterProvider,
      Provider<TmgMetadataApi> metadataApiProvider, Provider<SnsClock> snsClockProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgProfileStorage> profileStorageProvider) {
    this.apiProvider = apiProvider;
    this.realtimeProvider = realtimeProvider;
    this.converterProvider = converterProvider;
    this.metadataApiProvider = metadataApiProvider;
    this.snsClockProvider = snsClockProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public TmgContestsRepository get() {
    // Seven get() calls run left to right in constructor order. A provider that throws stops
    // construction before the repository is created.
    return newInstance(apiProvider.get(), realtimeProvider.get(), converterProvider.get(), metadataApiProvider.get(), snsClockProvider.get(), configRepositoryProvider.get(), profileStorageProvider.get());
  }

  public static TmgContestsRepository_Factory create(Provider<TmgContestApi> apiProvider,
      Provider<ContestRealtime> realtimeProvider, Provider<TmgConverter> converterProvider,
      Provider<TmgMetadataApi> metadataApiProvider, Provider<SnsClock> snsClockProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgProfileStorage> profileStorageProvider) {
    // This resolves nothing. Dependencies are created only when get() runs.
    return new TmgContestsRepository_Factory(apiProvider, realtimeProvider, converterProvider, metadataApiProvider, snsClockProvider, configRepositoryProvider, profileStorageProvider);
  }

  public static TmgContestsRepository newInstance(TmgContestApi api, ContestRealtime realtime,
      TmgConverter converter, TmgMetadataApi metadataApi, SnsClock snsClock,
      ConfigRepository configRepository, TmgProfileStorage profileStorage) {
    // This is the sole call of the repository constructor here, so signature changes must be
    // mirrored in the fields, create, get and this method.
    return new TmgContestsRepository(api, realtime, converter, metadataApi, snsClock, configRepository, profileStorage);
  }
}
