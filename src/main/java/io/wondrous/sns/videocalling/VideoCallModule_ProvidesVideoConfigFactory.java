/*
 * Resolves the video config synchronously: get asks the repository for its broadcaster config
 * stream, takes the first emission and returns that config's video settings.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the call screen's video config: the one the broadcaster config carries.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoCallModule_ProvidesVideoConfigFactory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public VideoCallModule_ProvidesVideoConfigFactory(Provider configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // blockingFirst blocks the calling thread until the stream emits, and it throws if the stream
    // completes empty or errors; a null video config fails Dagger's non-null check.
    return dagger.internal.Preconditions.checkNotNullFromProvides(configRepositoryProvider.get().getBroadcasterConfig().blockingFirst().getVideoConfig());
  }
}
