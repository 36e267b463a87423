package io.wondrous.sns.di;

import android.content.Context;

import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;
import sns.file.loader.FileLoader;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideFaceUnityDownloadManagerFactory implements Factory<SnsFaceUnityAIDownloadManager> {
  public final Provider<FileLoader> loaderProvider;

  public final Provider<Context> contextProvider;

  /**
   * Arguments arrive context first, but the fields are assigned loader first. Callers must pass
   * them in constructor order.
   */
  public SnsLiveModule_ProvideFaceUnityDownloadManagerFactory(
      InstanceFactory contextProvider, Provider<FileLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SnsFaceUnityAIDownloadManager get() {
    // Downloads go under the app cache directory, which the system may clear. The directory is
    // re-read from the Context on each get().
    return new SnsFaceUnityAIDownloadManager(loaderProvider.get(), contextProvider.get().getCacheDir());
  }
}
