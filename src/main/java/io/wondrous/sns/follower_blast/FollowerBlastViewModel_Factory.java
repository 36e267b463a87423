/*
 * Creates a FollowerBlastViewModel from a follow repository and a tracker each time get() is
 * called. The constructor takes an untyped Provider for the repository and the tracker module's
 * factory for the tracker, which is stored as a Provider<SnsTracker>.
 */
package io.wondrous.sns.follower_blast;

import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowerBlastViewModel_Factory implements Factory {
  public final Provider<FollowRepository> followRepositoryProvider;

  public final Provider<SnsTracker> trackerProvider;

  public FollowerBlastViewModel_Factory(Provider followRepositoryProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get() {
    // The repository is read before the tracker, matching the view model constructor's argument
    // order.
    return new FollowerBlastViewModel(followRepositoryProvider.get(), trackerProvider.get());
  }
}
