/*
 * Sets LiveFeedForYouFragment.dataSourceFactory from a provider of
 * SnsDataSourceLiveFeedForYou.Factory. injectMembers fetches one instance per call and writes it
 * through the static injectDataSourceFactory, which also lets callers supply a factory without a
 * provider.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedForYou;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedForYouFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedForYouFragment_MembersInjector implements MembersInjector<LiveFeedForYouFragment> {
  private final Provider<SnsDataSourceLiveFeedForYou.Factory> dataSourceFactoryProvider;

  public LiveFeedForYouFragment_MembersInjector(Provider<SnsDataSourceLiveFeedForYou.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<LiveFeedForYouFragment> create(Provider<SnsDataSourceLiveFeedForYou.Factory> dataSourceFactoryProvider) {
    return new LiveFeedForYouFragment_MembersInjector(dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedForYouFragment instance) {
    // A fresh provider lookup on each injection; the previous field value is simply overwritten.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  /**
   * Direct assignment to a field of the fragment, so that field cannot be made private.
   */
  public static void injectDataSourceFactory(LiveFeedForYouFragment instance, SnsDataSourceLiveFeedForYou.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }
}
