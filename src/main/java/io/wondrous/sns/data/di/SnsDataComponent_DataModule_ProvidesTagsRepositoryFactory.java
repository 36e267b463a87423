/*
 * Supplies an SnsTagsRepository by reading the map of tag data sources from its provider and
 * passing it to SnsDataComponent.DataModule.providesTagsRepository. Each call to get() reads the
 * map again and calls the module method again. The factory stores no result, so whether callers
 * share one repository depends on how the component scopes this binding.
 */
package io.wondrous.sns.data.di;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.tags.data.SnsTagsDataSource;
import sns.tags.data.SnsTagsRepository;
import sns.tags.data.TagsSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsDataComponent_DataModule_ProvidesTagsRepositoryFactory implements Factory<SnsTagsRepository> {
  private final Provider<Map<TagsSource, ? extends SnsTagsDataSource>> tagsDataSourceProvider;

  public SnsDataComponent_DataModule_ProvidesTagsRepositoryFactory(
      Provider<Map<TagsSource, ? extends SnsTagsDataSource>> tagsDataSourceProvider) {
    this.tagsDataSourceProvider = tagsDataSourceProvider;
  }

  @Override
  public SnsTagsRepository get() {
    return providesTagsRepository(tagsDataSourceProvider.get());
  }

  public static SnsDataComponent_DataModule_ProvidesTagsRepositoryFactory create(Provider<Map<TagsSource, ? extends SnsTagsDataSource>> tagsDataSourceProvider) {
    return new SnsDataComponent_DataModule_ProvidesTagsRepositoryFactory(tagsDataSourceProvider);
  }

  /**
   * The map is marked nullable and is passed through unchanged. If the module method returns null,
   * checkNotNullFromProvides throws NullPointerException, so a null repository is never returned.
   */
  public static SnsTagsRepository providesTagsRepository(
      @Nullable Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSources) {
    return Preconditions.checkNotNullFromProvides(SnsDataComponent.DataModule.providesTagsRepository(tagsDataSources));
  }
}
