/*
 * Creates a BroadcastFragmentViewModel from a freshly built BroadcastContestViewModel, obtained
 * through BroadcastContestViewModel_Factory, and the SnsProfileRepository from its provider.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastFragmentViewModel_Factory implements Factory {
  public final BroadcastContestViewModel_Factory contestsProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public BroadcastFragmentViewModel_Factory(BroadcastContestViewModel_Factory contestsProvider,
      Provider profileRepositoryProvider) {
    this.contestsProvider = contestsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so the contest view model is built before the profile
    // repository is fetched. Every fragment view model receives its own contest view model.
    return new BroadcastFragmentViewModel((BroadcastContestViewModel) contestsProvider.get(), profileRepositoryProvider.get());
  }
}
