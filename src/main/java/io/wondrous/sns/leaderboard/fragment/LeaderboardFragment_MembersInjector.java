/*
 * Copies nine dependencies into the package-visible fields of a LeaderboardFragment. The injector
 * is built through create or the constructor, with one Provider per dependency. injectMembers then
 * pulls each value from its Provider and hands it to the matching static inject method, which does
 * a plain field write. The static methods can also be called on their own to set a single field
 * without running the rest.
 */
package io.wondrous.sns.leaderboard.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel;
import io.wondrous.sns.leaderboard.tracking.LeaderboardsTracker;
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LeaderboardFragment.
 */
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  /**
   * Providers are held, not values, so each injectMembers call asks them again; whether that
   * yields a new object or a shared one depends on how each binding is scoped.
   */
  private final Provider<LeaderboardMainViewModel> mainViewModelProvider;

  private final Provider<LeaderboardPresenter> presenterProvider;

  private final Provider<NavigationController.Factory> navFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<StreamerProfileFragmentManager> streamerProfileManagerProvider;

  private final Provider<LeaderboardsTracker> leaderboardsTrackerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Stores the nine providers in argument order with no checks, so a null provider fails only
   * later, with a NullPointerException inside injectMembers.
   */
  public LeaderboardFragment_MembersInjector(Provider<LeaderboardMainViewModel> mainViewModelProvider, Provider<LeaderboardPresenter> presenterProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<StreamerProfileFragmentManager> streamerProfileManagerProvider, Provider<LeaderboardsTracker> leaderboardsTrackerProvider, Provider<ConfigRepository> configRepositoryProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
    this.presenterProvider = presenterProvider;
    this.navFactoryProvider = navFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.streamerProfileManagerProvider = streamerProfileManagerProvider;
    this.leaderboardsTrackerProvider = leaderboardsTrackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Same as calling the constructor, but returned as the MembersInjector interface so callers need
   * not name this class.
   */
  public static MembersInjector<LeaderboardFragment> create(Provider<LeaderboardMainViewModel> mainViewModelProvider, Provider<LeaderboardPresenter> presenterProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<StreamerProfileFragmentManager> streamerProfileManagerProvider, Provider<LeaderboardsTracker> leaderboardsTrackerProvider, Provider<ConfigRepository> configRepositoryProvider) {
    return new LeaderboardFragment_MembersInjector(mainViewModelProvider, presenterProvider, navFactoryProvider, imageLoaderProvider, profileRepositoryProvider, appSpecificsProvider, streamerProfileManagerProvider, leaderboardsTrackerProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // Fields are written one after another in this order; if a provider's get throws partway, the
    // fields before it already hold new values and the rest keep whatever they held.
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectNavFactory(instance, navFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectStreamerProfileManager(instance, streamerProfileManagerProvider.get());
    injectLeaderboardsTracker(instance, leaderboardsTrackerProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * Each inject method is a bare assignment with no null check, so passing null clears that field;
   * LeaderboardFragment must keep these fields non-private for this same-package write to compile.
   */
  public static void injectMainViewModel(LeaderboardFragment instance, LeaderboardMainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectPresenter(LeaderboardFragment instance, LeaderboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavFactory(LeaderboardFragment instance, NavigationController.Factory navFactory) {
    instance.navFactory = navFactory;
  }

  public static void injectImageLoader(LeaderboardFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProfileRepository(LeaderboardFragment instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectAppSpecifics(LeaderboardFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectStreamerProfileManager(LeaderboardFragment instance, StreamerProfileFragmentManager streamerProfileManager) {
    instance.streamerProfileManager = streamerProfileManager;
  }

  public static void injectLeaderboardsTracker(LeaderboardFragment instance, LeaderboardsTracker leaderboardsTracker) {
    instance.leaderboardsTracker = leaderboardsTracker;
  }

  public static void injectConfigRepository(LeaderboardFragment instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
