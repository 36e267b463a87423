/*
 * Dagger factory for SnsDataSourceStreamerSearchDescription.Factory. Each get() builds a new
 * factory around the VideoRepository that mVideoRepoProvider returns at that moment. No instance
 * is cached here, so repeated calls give distinct factories.
 */
package io.wondrous.sns.feed2.datasource;

import io.wondrous.sns.data.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceStreamerSearchDescription_Factory_Factory implements Factory<SnsDataSourceStreamerSearchDescription.Factory> {
  public final Provider<VideoRepository> mVideoRepoProvider;

  public SnsDataSourceStreamerSearchDescription_Factory_Factory(Provider<VideoRepository> mVideoRepoProvider) {
    this.mVideoRepoProvider = mVideoRepoProvider;
  }

  @Override
  public final SnsDataSourceStreamerSearchDescription.Factory get() {
    return new SnsDataSourceStreamerSearchDescription.Factory(mVideoRepoProvider.get());
  }
}
