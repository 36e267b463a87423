/*
 * Dagger member injector that sets four fields on StreamerSearchFragment: the image loader, the
 * name-search factory, the description-search factory and the feed view-holder factory. For each
 * field, injectMembers draws one value from its provider and routes it through a matching public
 * static inject method. That method assigns the field directly, so none of the four fields can be
 * private.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.feed2.datasource.SnsDataSourceStreamerSearch;
import io.wondrous.sns.feed2.datasource.SnsDataSourceStreamerSearchDescription;
import javax.inject.Provider;

/**
 * Sets the @Inject members of StreamerSearchFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class StreamerSearchFragment_MembersInjector implements MembersInjector<StreamerSearchFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsDataSourceStreamerSearch.Factory> nameSearchFactoryProvider;

  private final Provider<SnsDataSourceStreamerSearchDescription.Factory> descriptionSearchFactoryProvider;

  private final Provider<LiveFeedViewHolder.Factory> feedViewHolderFactoryProvider;

  /**
   * The constructor and create take the providers in the same order that injectMembers applies
   * them.
   */
  public StreamerSearchFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsDataSourceStreamerSearch.Factory> nameSearchFactoryProvider, Provider<SnsDataSourceStreamerSearchDescription.Factory> descriptionSearchFactoryProvider, Provider<LiveFeedViewHolder.Factory> feedViewHolderFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.nameSearchFactoryProvider = nameSearchFactoryProvider;
    this.descriptionSearchFactoryProvider = descriptionSearchFactoryProvider;
    this.feedViewHolderFactoryProvider = feedViewHolderFactoryProvider;
  }

  public static MembersInjector<StreamerSearchFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsDataSourceStreamerSearch.Factory> nameSearchFactoryProvider, Provider<SnsDataSourceStreamerSearchDescription.Factory> descriptionSearchFactoryProvider, Provider<LiveFeedViewHolder.Factory> feedViewHolderFactoryProvider) {
    return new StreamerSearchFragment_MembersInjector(imageLoaderProvider, nameSearchFactoryProvider, descriptionSearchFactoryProvider, feedViewHolderFactoryProvider);
  }

  @Override
  public void injectMembers(StreamerSearchFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectNameSearchFactory(instance, nameSearchFactoryProvider.get());
    injectDescriptionSearchFactory(instance, descriptionSearchFactoryProvider.get());
    injectFeedViewHolderFactory(instance, feedViewHolderFactoryProvider.get());
  }

  public static void injectImageLoader(StreamerSearchFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Name search and description search get separate factories, each drawn from its own provider.
   */
  public static void injectNameSearchFactory(StreamerSearchFragment instance, SnsDataSourceStreamerSearch.Factory nameSearchFactory) {
    instance.nameSearchFactory = nameSearchFactory;
  }

  public static void injectDescriptionSearchFactory(StreamerSearchFragment instance, SnsDataSourceStreamerSearchDescription.Factory descriptionSearchFactory) {
    instance.descriptionSearchFactory = descriptionSearchFactory;
  }

  /**
   * The view-holder factory comes from the LiveFeedViewHolder nested type and is injected last.
   */
  public static void injectFeedViewHolderFactory(StreamerSearchFragment instance, LiveFeedViewHolder.Factory feedViewHolderFactory) {
    instance.feedViewHolderFactory = feedViewHolderFactory;
  }
}
