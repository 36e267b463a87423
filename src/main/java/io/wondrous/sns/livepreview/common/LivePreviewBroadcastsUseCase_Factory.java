/*
 * Creates a LivePreviewBroadcastsUseCase from a video repository provider, pairing it with a
 * LivePreviewConverter built inline rather than taken from a provider.
 */
package io.wondrous.sns.livepreview.common;

import io.wondrous.sns.data.VideoRepository;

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
public final class LivePreviewBroadcastsUseCase_Factory
    implements Factory {
  public final Provider<VideoRepository> videoRepositoryProvider;

  public LivePreviewBroadcastsUseCase_Factory(Provider videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each call yields a new use case with its own new converter, so no converter is shared
    // between use cases.
    return new LivePreviewBroadcastsUseCase(videoRepositoryProvider.get(), new LivePreviewConverter());
  }
}
