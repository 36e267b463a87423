/*
 * Dagger member injector that fills the dataSourceFactory field of LiveFeedTrendingFragment. On
 * each call, injectMembers draws one instance from the held provider and passes it to the static
 * injectDataSourceFactory, which assigns the field directly. For that reason the field cannot be
 * private to the fragment.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedTrending;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedTrendingFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedTrendingFragment_MembersInjector implements MembersInjector<LiveFeedTrendingFragment> {
  private final Provider<SnsDataSourceLiveFeedTrending.Factory> dataSourceFactoryProvider;

  public LiveFeedTrendingFragment_MembersInjector(Provider<SnsDataSourceLiveFeedTrending.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<LiveFeedTrendingFragment> create(Provider<SnsDataSourceLiveFeedTrending.Factory> dataSourceFactoryProvider) {
    return new LiveFeedTrendingFragment_MembersInjector(dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedTrendingFragment instance) {
    // Each injection makes a fresh get() call; whether this yields a shared factory depends on the
    // provider's own binding.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  public static void injectDataSourceFactory(LiveFeedTrendingFragment instance, SnsDataSourceLiveFeedTrending.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }
}
