/*
 * Sets LiveFeedDiscoverFragment.dataSourceFactory from a provider of
 * SnsDataSourceLiveFeedDiscover.Factory. injectMembers asks the provider once and routes the
 * result through the static injectDataSourceFactory, which callers holding a factory can also use
 * directly.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscover;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedDiscoverFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedDiscoverFragment_MembersInjector implements MembersInjector<LiveFeedDiscoverFragment> {
  private final Provider<SnsDataSourceLiveFeedDiscover.Factory> dataSourceFactoryProvider;

  public LiveFeedDiscoverFragment_MembersInjector(Provider<SnsDataSourceLiveFeedDiscover.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<LiveFeedDiscoverFragment> create(Provider<SnsDataSourceLiveFeedDiscover.Factory> dataSourceFactoryProvider) {
    return new LiveFeedDiscoverFragment_MembersInjector(dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedDiscoverFragment instance) {
    // Each call fetches afresh; reusing this injector on another fragment shares the factory only
    // if its binding is scoped.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  public static void injectDataSourceFactory(LiveFeedDiscoverFragment instance, SnsDataSourceLiveFeedDiscover.Factory dataSourceFactory) {
    // Plain field write with no null check, so a null factory is stored as is.
    instance.dataSourceFactory = dataSourceFactory;
  }
}
