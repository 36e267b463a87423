/*
 * Fills three fields of LiveFeedFavoriteFragment: the favorite-feed data source factory, the
 * suggested-feed data source factory and a CompositeSnsTracker. injectMembers pulls one instance
 * from each provider and writes them in that fixed order through the matching static setters,
 * which callers can also use one at a time with instances they already hold.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSuggested;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedFavoriteFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedFavoriteFragment_MembersInjector implements MembersInjector<LiveFeedFavoriteFragment> {
  private final Provider<SnsDataSourceLiveFeedFavorite.Factory> dataSourceFactoryProvider;

  /**
   * Kept apart from the favorite factory provider: the fragment receives two distinct data source
   * factories, one for favorites and one for suggestions.
   */
  private final Provider<SnsDataSourceLiveFeedSuggested.Factory> dataSourceFactorySuggestedProvider;

  private final Provider<CompositeSnsTracker> snsTrackerProvider;

  public LiveFeedFavoriteFragment_MembersInjector(Provider<SnsDataSourceLiveFeedFavorite.Factory> dataSourceFactoryProvider, Provider<SnsDataSourceLiveFeedSuggested.Factory> dataSourceFactorySuggestedProvider, Provider<CompositeSnsTracker> snsTrackerProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.dataSourceFactorySuggestedProvider = dataSourceFactorySuggestedProvider;
    this.snsTrackerProvider = snsTrackerProvider;
  }

  public static MembersInjector<LiveFeedFavoriteFragment> create(Provider<SnsDataSourceLiveFeedFavorite.Factory> dataSourceFactoryProvider, Provider<SnsDataSourceLiveFeedSuggested.Factory> dataSourceFactorySuggestedProvider, Provider<CompositeSnsTracker> snsTrackerProvider) {
    return new LiveFeedFavoriteFragment_MembersInjector(dataSourceFactoryProvider, dataSourceFactorySuggestedProvider, snsTrackerProvider);
  }

  @Override
  public void injectMembers(LiveFeedFavoriteFragment instance) {
    // Providers are queried in field order; if one throws, the fields set before it stay assigned
    // and the later ones keep their previous values.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    injectDataSourceFactorySuggested(instance, dataSourceFactorySuggestedProvider.get());
    injectSnsTracker(instance, snsTrackerProvider.get());
  }

  public static void injectDataSourceFactory(LiveFeedFavoriteFragment instance, SnsDataSourceLiveFeedFavorite.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  public static void injectDataSourceFactorySuggested(LiveFeedFavoriteFragment instance, SnsDataSourceLiveFeedSuggested.Factory dataSourceFactorySuggested) {
    instance.dataSourceFactorySuggested = dataSourceFactorySuggested;
  }

  /**
   * The field is typed CompositeSnsTracker, so the binding must supply that class itself.
   */
  public static void injectSnsTracker(LiveFeedFavoriteFragment instance, CompositeSnsTracker snsTracker) {
    instance.snsTracker = snsTracker;
  }
}
