/*
 * Builds a BattlesSkipViewModel from three repositories: battles, gifts and config. The component
 * supplies one provider for each repository, and get() pulls one value from each and passes the
 * three values to the view model constructor. No instance is cached, so each get() call yields a
 * separate view model.
 */
package io.wondrous.sns.battles.skip;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattlesSkipViewModel_Factory implements Factory {
  /**
   * The providers are public final, so other code can read them but cannot replace them after
   * construction.
   */
  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public BattlesSkipViewModel_Factory(Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The repositories are fetched in constructor-argument order, one get() per provider per view
    // model, and each is then handed straight to the view model.
    BattlesRepository battlesRepository = battlesRepositoryProvider.get();
    GiftsRepository giftsRepository = giftsRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    return new BattlesSkipViewModel(battlesRepository, giftsRepository, configRepository);
  }
}
