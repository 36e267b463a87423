/*
 * Only the providers the chosen branch needs are asked for values: the contest branch never calls
 * the leaderboard or video repository providers, and the global branch never calls the contests,
 * config or clock providers. All seven are stored in the constructor without checks, and each get
 * call builds a new source object.
 */
package io.wondrous.sns.leaderboard.fragment;

import androidx.fragment.app.Fragment;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.LeaderboardRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.leaderboard.LeaderboardType;
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardContestSource;
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardGlobalSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The page's leaderboard source, picked by the bound page's leaderboard type: a contest page reads
 * its contest, a global page (battle types included: this version has no battle source, see the
 * README's left-out list) reads the leaderboard API.
 */
@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaderboardModule_ProvidesLeaderboardSourceFactory implements Factory {
  // An InstanceFactory, so get returns the one fragment instance it was made with on every call.
  public final Provider<Fragment> fragmentProvider;

  public final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ContestsRepository> contestsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsClock> clockProvider;

  public LeaderboardModule_ProvidesLeaderboardSourceFactory(InstanceFactory fragmentProvider,
      Provider leaderboardRepositoryProvider, Provider videoRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider contestsRepositoryProvider, Provider configRepositoryProvider,
      Provider clockProvider) {
    this.fragmentProvider = fragmentProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    // The fragment must be a LeaderboardFragment or this cast throws ClassCastException; the type
    // is read again on each call.
    LeaderboardType type = ((LeaderboardFragment) fragmentProvider.get()).getLeaderboardType();
    if (type instanceof LeaderboardType.Contest) {
      return new LeaderboardContestSource((LeaderboardType.Contest) type, contestsRepositoryProvider.get(),
          profileRepositoryProvider.get(), configRepositoryProvider.get(), clockProvider.get());
    }
    // Anything that is not a Contest is cast to Global: another LeaderboardType subtype would
    // throw ClassCastException here, while a null type fails the instanceof test and reaches the
    // Global source as null.
    LeaderboardType.Global global = (LeaderboardType.Global) type;
    return new LeaderboardGlobalSource(global, leaderboardRepositoryProvider.get(), videoRepositoryProvider.get(),
        profileRepositoryProvider.get());
  }
}
