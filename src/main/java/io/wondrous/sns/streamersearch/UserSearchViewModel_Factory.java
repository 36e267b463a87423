/*
 * Creates a UserSearchViewModel from four providers: the profile, config and metadata repositories
 * and a PreviousSearchResultsHelper. The providers are held from construction and read only in
 * get(). That method resolves all four in the order the constructor takes them and returns a fresh
 * view model on each call.
 */
package io.wondrous.sns.streamersearch;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // Java evaluates arguments left to right, so the providers are asked in declaration order. The
    // return type is Object because the class implements Factory without a type argument, which
    // leaves any narrowing to the caller.
    return new UserSearchViewModel(profileRepositoryProvider.get(), configRepositoryProvider.get(), metadataRepositoryProvider.get(), previousSearchResultsHelperProvider.get());
  }
}
