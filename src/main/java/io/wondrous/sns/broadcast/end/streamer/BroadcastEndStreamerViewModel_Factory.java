/*
 * Creates a new BroadcastEndStreamerViewModel on each get call from four repositories and a
 * logger, all taken from sources held in public final fields. The raw Factory type makes get
 * return Object.
 */
package io.wondrous.sns.broadcast.end.streamer;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndStreamerViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepoProvider;

  public final Provider<LevelRepository> levelsRepoProvider;

  public final Provider<MetadataRepository> metaRepoProvider;

  public final Provider<VideoRepository> videoRepoProvider;

  public final Provider<SnsLogger> loggerProvider;

  // The repository providers arrive raw and are stored without a compile-time check; only the
  // logger source is a concrete tracker factory class.
  public BroadcastEndStreamerViewModel_Factory(Provider configRepoProvider,
      Provider levelsRepoProvider, Provider metaRepoProvider,
      Provider videoRepoProvider, SnsLiveModule_ProvidesSnsTrackerFactory loggerProvider) {
    this.configRepoProvider = configRepoProvider;
    this.levelsRepoProvider = levelsRepoProvider;
    this.metaRepoProvider = metaRepoProvider;
    this.videoRepoProvider = videoRepoProvider;
    // The double cast through raw Provider lets the tracker factory be stored as
    // Provider<SnsLogger> without a compile check; a value of another type would surface as
    // ClassCastException only when get passes it to the constructor.
    this.loggerProvider = (Provider<SnsLogger>) (Provider) loggerProvider;
  }

  @Override
  public final Object get() {
    return new BroadcastEndStreamerViewModel(configRepoProvider.get(), levelsRepoProvider.get(), metaRepoProvider.get(), videoRepoProvider.get(), loggerProvider.get());
  }
}
