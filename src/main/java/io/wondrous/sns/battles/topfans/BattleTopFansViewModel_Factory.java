/*
 * Builds a BattleTopFansViewModel from a profile repository, a config repository and a
 * BattleTopFansDataSource.Factory. Each get() call pulls one value from each of the three sources
 * and passes them, in that order, to a new view model.
 */
package io.wondrous.sns.battles.topfans;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTopFansViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final BattleTopFansModule_ProvidesFactoryFactory factoryProvider;

  /**
   * The two repository parameters are raw Provider types assigned to typed fields, so their
   * element types are not checked at compile time.
   */
  public BattleTopFansViewModel_Factory(Provider profileRepositoryProvider,
      Provider configRepositoryProvider,
      BattleTopFansModule_ProvidesFactoryFactory factoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    // This factory provider's get() returns Object, so the cast to BattleTopFansDataSource.Factory
    // throws a ClassCastException if it yields any other type.
    BattleTopFansDataSource.Factory dataSourceFactory = (BattleTopFansDataSource.Factory) factoryProvider.get();
    return new BattleTopFansViewModel(profileRepository, configRepository, dataSourceFactory);
  }
}
