/*
 * Builds a new DiscoverFeedDataSourceUseCase on each get() call, passing it the VideoRepository
 * taken from repoProvider at that moment, so the Provider supplied to the constructor decides
 * whether that repository is shared or fresh.
 */
package io.wondrous.sns.feed2.datasource.usecase;

import io.wondrous.sns.data.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiscoverFeedDataSourceUseCase_Factory implements Factory {
  public final Provider<VideoRepository> repoProvider;

  public DiscoverFeedDataSourceUseCase_Factory(Provider<VideoRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public final Object get() {
    return new DiscoverFeedDataSourceUseCase(repoProvider.get());
  }
}
