/*
 * Creates an UnlockablesDownloadManager that downloads through the injected FileLoader into the
 * app's cache directory. The loader and context are fetched on every get() call, and each call
 * returns a new manager.
 */
package io.wondrous.sns.di;

import android.content.Context;

import io.wondrous.sns.economy.UnlockablesDownloadManager;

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
public final class SnsLiveModule_ProvideUnlockablesDownloadManagerFactory implements Factory<UnlockablesDownloadManager> {
  public final Provider<FileLoader> loaderProvider;

  public final Provider<Context> contextProvider;

  /**
   * Callers pass the context first and the loader second, the reverse of the field order.
   */
  public SnsLiveModule_ProvideUnlockablesDownloadManagerFactory(
      InstanceFactory contextProvider, Provider<FileLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnlockablesDownloadManager get() {
    // getCacheDir() gives the app-private cache directory. Android may clear it when storage runs
    // low, so downloaded files there may need fetching again.
    return new UnlockablesDownloadManager(loaderProvider.get(), contextProvider.get().getCacheDir());
  }
}
