/*
 * Supplies PollsStartViewModel instances to the dependency graph, taking a polls repository and a
 * config repository from their providers each time get() runs.
 */
package io.wondrous.sns.polls.start;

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
public final class PollsStartViewModel_Factory implements Factory<PollsStartViewModel> {
  public final Provider<PollsRepository> pollsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public PollsStartViewModel_Factory(Provider<PollsRepository> pollsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PollsStartViewModel get() {
    // Nothing is cached here: every get() builds a new view model. The arguments must stay in the
    // constructor's order, polls repository first and config repository second.
    return new PollsStartViewModel(pollsRepositoryProvider.get(), configRepositoryProvider.get());
  }
}
