/*
 * Builds a LeaderboardMainViewModel from the main page's arguments, read through a module factory,
 * plus six providers for config, contests, profile, app specifics, features and clock. The fields
 * are public and typed generically, while the constructor takes raw Provider types.
 */
package io.wondrous.sns.leaderboard.main;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardMainViewModel_Factory implements Factory {

  /**
   * Typed as the module's argument factory rather than a Provider, so get sees Object and must
   * cast it to LeaderboardMainFragmentArgs.
   */
  public final LeaderboardMainModule_ProvideArgumentsFactory argsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<ContestsRepository> contestsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SnsAppSpecifics> snsAppSpecificsProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<SnsClock> snsClockProvider;

  public LeaderboardMainViewModel_Factory(LeaderboardMainModule_ProvideArgumentsFactory argsProvider,
      Provider configRepositoryProvider,
      Provider contestsRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider snsAppSpecificsProvider, Provider snsFeaturesProvider,
      Provider snsClockProvider) {
    this.argsProvider = argsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.snsAppSpecificsProvider = snsAppSpecificsProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.snsClockProvider = snsClockProvider;
  }

  @Override
  public final Object get() {
    // Each call makes a new view model; providers are read in constructor-argument order, so one
    // that throws stops the later ones from being asked.
    return new LeaderboardMainViewModel((LeaderboardMainFragmentArgs) argsProvider.get(), configRepositoryProvider.get(), contestsRepositoryProvider.get(), profileRepositoryProvider.get(), snsAppSpecificsProvider.get(), snsFeaturesProvider.get(), snsClockProvider.get());
  }

}
