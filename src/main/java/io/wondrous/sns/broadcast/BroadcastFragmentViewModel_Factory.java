package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastFragmentViewModel_Factory implements Factory {
  /**
   * Concrete factory, so each BroadcastFragmentViewModel gets its own newly built
   * BroadcastContestViewModel rather than a shared one.
   */
  public final BroadcastContestViewModel_Factory contestsProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public BroadcastFragmentViewModel_Factory(BroadcastContestViewModel_Factory contestsProvider,
      Provider profileRepositoryProvider) {
    this.contestsProvider = contestsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed since that factory's get() returns Object.
    return new BroadcastFragmentViewModel((BroadcastContestViewModel) contestsProvider.get(), profileRepositoryProvider.get());
  }
}
