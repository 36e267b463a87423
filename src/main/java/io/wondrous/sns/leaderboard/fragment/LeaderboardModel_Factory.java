/*
 * Builds a LeaderboardModel from four inputs: the leaderboard source and the page properties come
 * from this package's module factories, and the profile and config repositories come from plain
 * providers. The raw Factory and Provider types are why get returns Object and casts the source
 * and the properties.
 */
package io.wondrous.sns.leaderboard.fragment;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the page's model from its source, the repositories and the page's properties.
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
public final class LeaderboardModel_Factory implements Factory {
  public final LeaderboardModule_ProvidesLeaderboardSourceFactory leaderboardSourceProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final LeaderboardModule_ProvidesPropertiesFactory leaderboardPropertiesProvider;

  public LeaderboardModel_Factory(LeaderboardModule_ProvidesLeaderboardSourceFactory leaderboardSourceProvider,
      Provider profileRepositoryProvider, Provider configRepositoryProvider,
      LeaderboardModule_ProvidesPropertiesFactory leaderboardPropertiesProvider) {
    this.leaderboardSourceProvider = leaderboardSourceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.leaderboardPropertiesProvider = leaderboardPropertiesProvider;
  }

  // Each call builds a new model and, since the source factory constructs on every get, a new
  // source as well; if the properties factory finds no properties it throws before any model is
  // made.
  @Override
  public final Object get() {
    return new LeaderboardModel((LeaderboardSource) leaderboardSourceProvider.get(), profileRepositoryProvider.get(),
        configRepositoryProvider.get(), (LeaderboardProperties) leaderboardPropertiesProvider.get());
  }
}
