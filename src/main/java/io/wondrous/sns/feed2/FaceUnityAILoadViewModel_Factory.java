/*
 * Supplies FaceUnityAILoadViewModel instances to Dagger. Each get combines a download manager and
 * a config repository from their providers with a loading use case. The use case comes from the
 * concrete FaceUnityLoadingUseCase_Factory held here, which builds it from its own two providers.
 */
package io.wondrous.sns.feed2;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaceUnityAILoadViewModel_Factory implements Factory<FaceUnityAILoadViewModel> {
  public final Provider<SnsFaceUnityAIDownloadManager> downloadManagerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  // Because this is the concrete factory, each get builds a new FaceUnityLoadingUseCase that draws
  // its own download manager and config values through that factory's providers.
  public final FaceUnityLoadingUseCase_Factory faceUnityLoadingUseCaseProvider;

  public FaceUnityAILoadViewModel_Factory(
      Provider<SnsFaceUnityAIDownloadManager> downloadManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      FaceUnityLoadingUseCase_Factory faceUnityLoadingUseCaseProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.faceUnityLoadingUseCaseProvider = faceUnityLoadingUseCaseProvider;
  }

  @Override
  public FaceUnityAILoadViewModel get() {
    // The use case is created at this point, after the view model's own download manager and
    // config values have been requested.
    return new FaceUnityAILoadViewModel(downloadManagerProvider.get(), configRepositoryProvider.get(), faceUnityLoadingUseCaseProvider.get());
  }
}
