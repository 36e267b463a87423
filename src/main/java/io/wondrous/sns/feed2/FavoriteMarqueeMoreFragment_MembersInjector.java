/*
 * Copies one SnsDataSourceLiveFeedFavorite2.Factory from a Dagger provider into
 * FavoriteMarqueeMoreFragment.mDataSourceFactory each time injectMembers is called. The static
 * injectMDataSourceFactory lets callers set the field with an instance they already hold, without
 * going through the provider.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite2;
import javax.inject.Provider;

/**
 * Sets the @Inject members of FavoriteMarqueeMoreFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class FavoriteMarqueeMoreFragment_MembersInjector implements MembersInjector<FavoriteMarqueeMoreFragment> {
  private final Provider<SnsDataSourceLiveFeedFavorite2.Factory> mDataSourceFactoryProvider;

  public FavoriteMarqueeMoreFragment_MembersInjector(Provider<SnsDataSourceLiveFeedFavorite2.Factory> mDataSourceFactoryProvider) {
    this.mDataSourceFactoryProvider = mDataSourceFactoryProvider;
  }

  /**
   * Same result as the constructor, reached through a static entry point.
   */
  public static MembersInjector<FavoriteMarqueeMoreFragment> create(Provider<SnsDataSourceLiveFeedFavorite2.Factory> mDataSourceFactoryProvider) {
    return new FavoriteMarqueeMoreFragment_MembersInjector(mDataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteMarqueeMoreFragment instance) {
    // Asks the provider anew on every call, so whether two fragments share one factory depends on
    // how that binding is scoped.
    injectMDataSourceFactory(instance, mDataSourceFactoryProvider.get());
  }

  public static void injectMDataSourceFactory(FavoriteMarqueeMoreFragment instance, SnsDataSourceLiveFeedFavorite2.Factory mDataSourceFactory) {
    instance.mDataSourceFactory = mDataSourceFactory;
  }
}
