/*
 * Fills the dataSourceFactory field of a DiscoverCategoryFragment from a stored
 * javax.inject.Provider. injectMembers asks that provider for a value on every call and hands it
 * to the static setter, which callers can also use directly with a value they already hold.
 */
package io.wondrous.sns.feed2.discover;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscoverCategory;
import javax.inject.Provider;

/**
 * Sets the @Inject members of DiscoverCategoryFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class DiscoverCategoryFragment_MembersInjector implements MembersInjector<DiscoverCategoryFragment> {
  private final Provider<SnsDataSourceLiveFeedDiscoverCategory.Factory> dataSourceFactoryProvider;

  public DiscoverCategoryFragment_MembersInjector(Provider<SnsDataSourceLiveFeedDiscoverCategory.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<DiscoverCategoryFragment> create(Provider<SnsDataSourceLiveFeedDiscoverCategory.Factory> dataSourceFactoryProvider) {
    return new DiscoverCategoryFragment_MembersInjector(dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(DiscoverCategoryFragment instance) {
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  public static void injectDataSourceFactory(DiscoverCategoryFragment instance, SnsDataSourceLiveFeedDiscoverCategory.Factory dataSourceFactory) {
    // Writes straight into the fragment's field with no null check, so a null argument is stored
    // as is; the field cannot be private because this class assigns it.
    instance.dataSourceFactory = dataSourceFactory;
  }
}
