/*
 * Builds an AnswerCallsViewModel from a single video call repository.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.VideoCallRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnswerCallsViewModel_Factory implements Factory {
  public final Provider<VideoCallRepository> videoCallRepositoryProvider;

  public AnswerCallsViewModel_Factory(Provider<VideoCallRepository> videoCallRepositoryProvider) {
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The repository is requested on each get call, so every view model created here is wired to
    // whatever instance the provider returns then.
    return new AnswerCallsViewModel(videoCallRepositoryProvider.get());
  }
}
