/*
 * Builds a BattlesChallengesViewModel on each get from profile, battles and config repositories
 * plus an Rx transformer. Every provider is resolved at call time, and the values are passed in
 * the order of the view model constructor's parameters.
 */
package io.wondrous.sns.battles.challenges;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesChallengesViewModel_Factory implements Factory {
  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Supplies the RxTransformer passed last to the view model; a new value is requested from this
   * provider on every get.
   */
  public final Provider<RxTransformer> transFormerProvider;

  public BattlesChallengesViewModel_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxTransformer> transFormerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.transFormerProvider = transFormerProvider;
  }

  @Override
  public final Object get() {
    // Returned as Object because the class implements the raw Factory type, so callers cast it to
    // BattlesChallengesViewModel.
    return new BattlesChallengesViewModel(profileRepositoryProvider.get(), battlesRepositoryProvider.get(), configRepositoryProvider.get(), transFormerProvider.get());
  }
}
