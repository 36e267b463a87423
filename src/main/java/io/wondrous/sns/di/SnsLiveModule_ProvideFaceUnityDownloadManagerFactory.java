/*
 * Creates a FaceUnity AI download manager that loads files through the injected FileLoader and is
 * given the app's cache directory from the context. Both dependencies are fetched from their
 * providers on every get() call, and each call returns a new manager.
 */
package io.wondrous.sns.di;

import android.content.Context;

import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.file.loader.FileLoader;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideFaceUnityDownloadManagerFactory implements Factory<SnsFaceUnityAIDownloadManager> {
  public final Provider<FileLoader> loaderProvider;

  public final Provider<Context> contextProvider;

  /**
   * Callers pass the context first and the loader second, which is the reverse of the field order.
   */
  public SnsLiveModule_ProvideFaceUnityDownloadManagerFactory(
      InstanceFactory contextProvider, Provider<FileLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SnsFaceUnityAIDownloadManager get() {
    // Context.getCacheDir() returns the app-private cache directory. Android may clear it when
    // storage runs low, so files stored there can be gone on a later run.
    return new SnsFaceUnityAIDownloadManager(loaderProvider.get(), contextProvider.get().getCacheDir());
  }
}
