package io.wondrous.sns.battles.topfans;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Supplies BattleTopFansDiamondBalanceViewModel; the profile repository is taken from its provider
 * each time get() runs, not at construction.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTopFansDiamondBalanceViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public BattleTopFansDiamondBalanceViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    return new BattleTopFansDiamondBalanceViewModel(profileRepository);
  }
}
