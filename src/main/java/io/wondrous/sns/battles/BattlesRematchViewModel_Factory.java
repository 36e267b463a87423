/*
 * Builds a BattlesRematchViewModel on each get from a config repository, a battles repository and
 * an auto-rematch preference. Each one is fetched from its provider at call time, so nothing is
 * reused between view models.
 */
package io.wondrous.sns.battles;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesRematchViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<BattlesRepository> battlesRepositoryProvider;

  /**
   * Held as the concrete factory rather than a Provider, so its get returns Object and needs the
   * cast below; each call also makes a fresh preference.
   */
  public final BattlesAutoRematchPreference_Factory battlesAutoRematchPreferenceProvider;

  public BattlesRematchViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BattlesRepository> battlesRepositoryProvider,
      BattlesAutoRematchPreference_Factory battlesAutoRematchPreferenceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.battlesAutoRematchPreferenceProvider = battlesAutoRematchPreferenceProvider;
  }

  @Override
  public final Object get() {
    return new BattlesRematchViewModel(configRepositoryProvider.get(), battlesRepositoryProvider.get(), (BattlesAutoRematchPreference) battlesAutoRematchPreferenceProvider.get());
  }
}
