package io.wondrous.sns.streamersearch;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class UserSearchViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<PreviousSearchResultsHelper> previousSearchResultsHelperProvider;

  public UserSearchViewModel_Factory(Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<PreviousSearchResultsHelper> previousSearchResultsHelperProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.previousSearchResultsHelperProvider = previousSearchResultsHelperProvider;
  }

  @Override
  public final Object get() {
    // Provider calls follow the view model constructor's parameter order: profile, config,
    // metadata, then PreviousSearchResultsHelper. Reordering that constructor requires the same
    // change here.
    return new UserSearchViewModel(profileRepositoryProvider.get(), configRepositoryProvider.get(), metadataRepositoryProvider.get(), previousSearchResultsHelperProvider.get());
  }
}
