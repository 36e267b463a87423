/*
 * Supplies TmgLeaderboardsRepository objects to Dagger from four providers: the leaderboards API,
 * the converter, profile storage and the config repository. Nothing is resolved when the factory
 * is built. get() pulls one value from each provider and passes them through newInstance to the
 * repository constructor, and create is the static way to build the factory itself.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.leaderboards.TmgLeaderboardsApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.data.tmg.TmgProfileStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgLeaderboardsRepository_Factory implements Factory<TmgLeaderboardsRepository> {
  private final Provider<TmgLeaderboardsApi> leaderboardsApiProvider;

  private final Provider<TmgConverter> converterProvider;

  private final Provider<TmgProfileStorage> profileStorageProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Only stores the providers, so none of the dependencies is created until get() runs.
   */
  public TmgLeaderboardsRepository_Factory(
      Provider<TmgLeaderboardsApi> leaderboardsApiProvider, Provider<TmgConverter> converterProvider,
      Provider<TmgProfileStorage> profileStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.leaderboardsApiProvider = leaderboardsApiProvider;
    this.converterProvider = converterProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public TmgLeaderboardsRepository get() {
    // Arguments are evaluated left to right, so the four providers are called in this order, one
    // call each. The order must keep matching newInstance's parameter list, and each call returns
    // a new repository.
    return newInstance(leaderboardsApiProvider.get(), converterProvider.get(), profileStorageProvider.get(), configRepositoryProvider.get());
  }

  public static TmgLeaderboardsRepository_Factory create(
      Provider<TmgLeaderboardsApi> leaderboardsApiProvider, Provider<TmgConverter> converterProvider,
      Provider<TmgProfileStorage> profileStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new TmgLeaderboardsRepository_Factory(leaderboardsApiProvider, converterProvider, profileStorageProvider, configRepositoryProvider);
  }

  public static TmgLeaderboardsRepository newInstance(TmgLeaderboardsApi leaderboardsApi,
      TmgConverter converter, TmgProfileStorage profileStorage,
      ConfigRepository configRepository) {
    return new TmgLeaderboardsRepository(leaderboardsApi, converter, profileStorage, configRepository);
  }
}
