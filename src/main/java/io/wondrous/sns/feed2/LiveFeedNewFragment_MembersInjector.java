/*
 * Sets LiveFeedNewFragment.mDataSourceFactory from a provider of
 * SnsDataSourceLiveFeedFresh.Factory, so this fragment's data source factory is of the Fresh type.
 * injectMembers fetches one factory per call and assigns it via the static
 * injectMDataSourceFactory, which callers can also use directly.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFresh;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedNewFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedNewFragment_MembersInjector implements MembersInjector<LiveFeedNewFragment> {
  private final Provider<SnsDataSourceLiveFeedFresh.Factory> mDataSourceFactoryProvider;

  public LiveFeedNewFragment_MembersInjector(Provider<SnsDataSourceLiveFeedFresh.Factory> mDataSourceFactoryProvider) {
    this.mDataSourceFactoryProvider = mDataSourceFactoryProvider;
  }

  public static MembersInjector<LiveFeedNewFragment> create(Provider<SnsDataSourceLiveFeedFresh.Factory> mDataSourceFactoryProvider) {
    return new LiveFeedNewFragment_MembersInjector(mDataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedNewFragment instance) {
    injectMDataSourceFactory(instance, mDataSourceFactoryProvider.get());
  }

  public static void injectMDataSourceFactory(LiveFeedNewFragment instance, SnsDataSourceLiveFeedFresh.Factory mDataSourceFactory) {
    // Bare assignment: a null argument is stored, and a later call replaces the earlier factory.
    instance.mDataSourceFactory = mDataSourceFactory;
  }
}
