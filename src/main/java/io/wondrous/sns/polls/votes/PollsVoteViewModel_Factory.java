/*
 * Creates a PollsVoteViewModel for the dependency graph from three providers: the polls
 * repository, the config repository and the economy.
 */
package io.wondrous.sns.polls.votes;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PollsRepository;
import io.wondrous.sns.economy.SnsEconomy;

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
public final class PollsVoteViewModel_Factory implements Factory<PollsVoteViewModel> {
  public final Provider<PollsRepository> pollsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsEconomy> economyProvider;

  public PollsVoteViewModel_Factory(Provider<PollsRepository> pollsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<SnsEconomy> economyProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.economyProvider = economyProvider;
  }

  @Override
  public PollsVoteViewModel get() {
    // All three providers are asked on every get(), in constructor order, and a new view model
    // results each time. Any sharing of the dependencies comes only from the providers' own
    // scoping.
    return new PollsVoteViewModel(pollsRepositoryProvider.get(), configRepositoryProvider.get(), economyProvider.get());
  }
}
