/*
 * Builds a SuggestionsDataSource.Factory from three repositories held as Providers. Each get()
 * call asks the video, search and config providers for their repository and passes them, in that
 * order, to a new factory. Every call therefore returns a new factory instance, and this class
 * keeps no copy of it.
 */
package io.wondrous.sns.broadcast.end.viewer;

import io.wondrous.sns.broadcast.end.viewer.datasource.SuggestionsDataSource;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.VideoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastEndViewerModule_ProvideSuggestionFactoryFactory implements Factory<SuggestionsDataSource.Factory> {
  public final Provider<VideoRepository> repositoryProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public BroadcastEndViewerModule_ProvideSuggestionFactoryFactory(
      Provider<VideoRepository> repositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final SuggestionsDataSource.Factory get() {
    VideoRepository repository = repositoryProvider.get();
    SearchRepository searchRepository = searchRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    return new SuggestionsDataSource.Factory(repository, searchRepository, configRepository);
  }
}
