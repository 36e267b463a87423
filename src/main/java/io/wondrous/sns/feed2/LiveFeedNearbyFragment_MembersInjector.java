/*
 * Sets LiveFeedNearbyFragment.dataSourceFactory from a provider of
 * SnsDataSourceLiveFeedNearby.Factory. injectMembers looks the factory up once per call and writes
 * it through the static injectDataSourceFactory, which can also take a factory built elsewhere.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNearby;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedNearbyFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedNearbyFragment_MembersInjector implements MembersInjector<LiveFeedNearbyFragment> {
  private final Provider<SnsDataSourceLiveFeedNearby.Factory> dataSourceFactoryProvider;

  public LiveFeedNearbyFragment_MembersInjector(Provider<SnsDataSourceLiveFeedNearby.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<LiveFeedNearbyFragment> create(Provider<SnsDataSourceLiveFeedNearby.Factory> dataSourceFactoryProvider) {
    return new LiveFeedNearbyFragment_MembersInjector(dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedNearbyFragment instance) {
    // No caching here: injecting two fragments calls the provider twice, and they share one
    // factory only if the binding is scoped.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  public static void injectDataSourceFactory(LiveFeedNearbyFragment instance, SnsDataSourceLiveFeedNearby.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }
}
