/*
 * Fills the four package-visible injected fields of a LeaderboardMainFragment: its tracker, image
 * loader, arguments object and view model. injectMembers fetches each value from its Provider in
 * that order and passes it to a static inject method that does a plain field write. Those static
 * methods can also be called alone to set one field.
 */
package io.wondrous.sns.leaderboard.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.leaderboard.tracking.LeaderboardsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LeaderboardMainFragment.
 */
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardMainFragment_MembersInjector implements MembersInjector<LeaderboardMainFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches again; the scope of
   * each binding decides whether the result is shared.
   */
  private final Provider<LeaderboardsTracker> leaderboardsTrackerProvider;

  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  private final Provider<LeaderboardMainFragmentArgs> leaderboardArgsProvider;

  private final Provider<LeaderboardMainViewModel> leaderboardMainViewModelProvider;

  /**
   * Stores the providers without null checks; a null provider fails only when injectMembers calls
   * its get.
   */
  public LeaderboardMainFragment_MembersInjector(Provider<LeaderboardsTracker> leaderboardsTrackerProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<LeaderboardMainFragmentArgs> leaderboardArgsProvider, Provider<LeaderboardMainViewModel> leaderboardMainViewModelProvider) {
    this.leaderboardsTrackerProvider = leaderboardsTrackerProvider;
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.leaderboardArgsProvider = leaderboardArgsProvider;
    this.leaderboardMainViewModelProvider = leaderboardMainViewModelProvider;
  }

  public static MembersInjector<LeaderboardMainFragment> create(Provider<LeaderboardsTracker> leaderboardsTrackerProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<LeaderboardMainFragmentArgs> leaderboardArgsProvider, Provider<LeaderboardMainViewModel> leaderboardMainViewModelProvider) {
    return new LeaderboardMainFragment_MembersInjector(leaderboardsTrackerProvider, snsImageLoaderProvider, leaderboardArgsProvider, leaderboardMainViewModelProvider);
  }

  @Override
  public void injectMembers(LeaderboardMainFragment instance) {
    // If one provider's get throws, the fields set before it keep their new values and the later
    // ones keep whatever they held.
    injectLeaderboardsTracker(instance, leaderboardsTrackerProvider.get());
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectLeaderboardArgs(instance, leaderboardArgsProvider.get());
    injectLeaderboardMainViewModel(instance, leaderboardMainViewModelProvider.get());
  }

  /**
   * Plain assignment with no null check; the target field must be non-private for this
   * same-package write.
   */
  public static void injectLeaderboardsTracker(LeaderboardMainFragment instance, LeaderboardsTracker leaderboardsTracker) {
    instance.leaderboardsTracker = leaderboardsTracker;
  }

  public static void injectSnsImageLoader(LeaderboardMainFragment instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  public static void injectLeaderboardArgs(LeaderboardMainFragment instance, LeaderboardMainFragmentArgs leaderboardArgs) {
    instance.leaderboardArgs = leaderboardArgs;
  }

  public static void injectLeaderboardMainViewModel(LeaderboardMainFragment instance, LeaderboardMainViewModel leaderboardMainViewModel) {
    instance.leaderboardMainViewModel = leaderboardMainViewModel;
  }
}
