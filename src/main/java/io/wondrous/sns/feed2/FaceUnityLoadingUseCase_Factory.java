package io.wondrous.sns.feed2;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a new FaceUnityLoadingUseCase per get(), asking for the download manager first, then
 * config.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaceUnityLoadingUseCase_Factory implements Factory<FaceUnityLoadingUseCase> {
  public final Provider<SnsFaceUnityAIDownloadManager> downloadManagerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public FaceUnityLoadingUseCase_Factory(
      Provider<SnsFaceUnityAIDownloadManager> downloadManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public FaceUnityLoadingUseCase get() {
    return new FaceUnityLoadingUseCase(downloadManagerProvider.get(), configRepositoryProvider.get());
  }
}
