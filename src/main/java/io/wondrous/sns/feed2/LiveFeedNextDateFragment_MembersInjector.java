/*
 * Fills two fields of LiveFeedNextDateFragment: an SnsDataSourceLiveFeedNextDate.Factory and an
 * SnsImageLoader. injectMembers fetches the data source factory first and the image loader second,
 * writing each through its own static setter, and either setter can be called alone with an
 * instance already built.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNextDate;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedNextDateFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedNextDateFragment_MembersInjector implements MembersInjector<LiveFeedNextDateFragment> {
  private final Provider<SnsDataSourceLiveFeedNextDate.Factory> dataSourceFactoryProvider;

  /**
   * Unlike the other feed fragment injectors here that set only a data source factory, this one
   * also supplies an image loader.
   */
  private final Provider<SnsImageLoader> imageLoaderProvider;

  public LiveFeedNextDateFragment_MembersInjector(Provider<SnsDataSourceLiveFeedNextDate.Factory> dataSourceFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<LiveFeedNextDateFragment> create(Provider<SnsDataSourceLiveFeedNextDate.Factory> dataSourceFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new LiveFeedNextDateFragment_MembersInjector(dataSourceFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(LiveFeedNextDateFragment instance) {
    // If the image loader provider throws, the data source factory has already been written and
    // stays set.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectDataSourceFactory(LiveFeedNextDateFragment instance, SnsDataSourceLiveFeedNextDate.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  public static void injectImageLoader(LiveFeedNextDateFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
