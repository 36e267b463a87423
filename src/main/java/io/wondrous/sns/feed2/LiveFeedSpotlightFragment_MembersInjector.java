/*
 * Sets LiveFeedSpotlightFragment.mDataSourceFactory from a provider of
 * SnsDataSourceLiveFeedSpotlight.Factory; this is the field the fragment later passes to its view
 * model in initializeDataSourceFactory. injectMembers fetches one factory per call and writes it
 * via the static injectMDataSourceFactory.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSpotlight;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedSpotlightFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedSpotlightFragment_MembersInjector implements MembersInjector<LiveFeedSpotlightFragment> {
  private final Provider<SnsDataSourceLiveFeedSpotlight.Factory> mDataSourceFactoryProvider;

  public LiveFeedSpotlightFragment_MembersInjector(Provider<SnsDataSourceLiveFeedSpotlight.Factory> mDataSourceFactoryProvider) {
    this.mDataSourceFactoryProvider = mDataSourceFactoryProvider;
  }

  public static MembersInjector<LiveFeedSpotlightFragment> create(Provider<SnsDataSourceLiveFeedSpotlight.Factory> mDataSourceFactoryProvider) {
    return new LiveFeedSpotlightFragment_MembersInjector(mDataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedSpotlightFragment instance) {
    // A new lookup on every injection; instances are shared across fragments only if the binding
    // is scoped.
    injectMDataSourceFactory(instance, mDataSourceFactoryProvider.get());
  }

  /**
   * No null check; null passes straight into the field.
   */
  public static void injectMDataSourceFactory(LiveFeedSpotlightFragment instance, SnsDataSourceLiveFeedSpotlight.Factory mDataSourceFactory) {
    instance.mDataSourceFactory = mDataSourceFactory;
  }
}
