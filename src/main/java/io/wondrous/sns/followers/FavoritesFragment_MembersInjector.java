/*
 * Sets the follow repository and composite tracker fields of a FavoritesFragment. injectMembers
 * resolves each stored javax.inject.Provider once per call, repository first, and assigns the
 * results through the two public static setters, which can also be called directly with ready
 * values.
 */
package io.wondrous.sns.followers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  public FavoritesFragment_MembersInjector(Provider<FollowRepository> followRepositoryProvider, Provider<CompositeSnsTracker> trackerProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(Provider<FollowRepository> followRepositoryProvider, Provider<CompositeSnsTracker> trackerProvider) {
    return new FavoritesFragment_MembersInjector(followRepositoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // A fresh get() per injection means the provider, not this class, decides whether two
    // fragments share one repository.
    injectFollowRepository(instance, followRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectFollowRepository(FavoritesFragment instance, FollowRepository followRepository) {
    instance.followRepository = followRepository;
  }

  public static void injectTracker(FavoritesFragment instance, CompositeSnsTracker tracker) {
    // The tracker is typed as CompositeSnsTracker, unlike the SnsTracker providers used by the
    // view model factories.
    instance.tracker = tracker;
  }
}
