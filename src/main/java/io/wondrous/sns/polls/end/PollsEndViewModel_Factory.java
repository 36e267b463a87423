/*
 * Builds a PollsEndViewModel for the dependency graph, holding one provider for each constructor
 * argument and resolving both of them inside get().
 */
package io.wondrous.sns.polls.end;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PollsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PollsEndViewModel_Factory implements Factory<PollsEndViewModel> {
  public final Provider<PollsRepository> pollsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public PollsEndViewModel_Factory(Provider<PollsRepository> pollsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PollsEndViewModel get() {
    // Each call asks both providers again, so any sharing of the repositories depends on how those
    // providers are scoped. The arguments follow the constructor's order: polls repository, then
    // config repository.
    return new PollsEndViewModel(pollsRepositoryProvider.get(), configRepositoryProvider.get());
  }
}
