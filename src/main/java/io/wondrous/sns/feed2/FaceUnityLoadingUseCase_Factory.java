/*
 * Supplies FaceUnityLoadingUseCase instances to Dagger. It stores download manager and config
 * repository providers and resolves both only when get is called. FaceUnityAILoadViewModel_Factory
 * also calls it directly to build the use case for its view model.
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
    // A new use case is built on every call, so two callers of get never share a
    // FaceUnityLoadingUseCase instance from this factory.
    return new FaceUnityLoadingUseCase(downloadManagerProvider.get(), configRepositoryProvider.get());
  }
}
