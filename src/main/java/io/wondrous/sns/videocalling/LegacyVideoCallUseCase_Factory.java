/*
 * Creates a LegacyVideoCallUseCase around the video call repository, its single dependency.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.VideoCallRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for LegacyVideoCallUseCase.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegacyVideoCallUseCase_Factory implements Factory {
  public final Provider<VideoCallRepository> videoCallRepositoryProvider;

  public LegacyVideoCallUseCase_Factory(Provider videoCallRepositoryProvider) {
    // The provider is stored, not resolved, so the repository is fetched only later, when get
    // runs.
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new use case.
    return new LegacyVideoCallUseCase(videoCallRepositoryProvider.get());
  }
}
