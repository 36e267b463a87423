/*
 * Builds a BattleTopFansDiamondBalanceViewModel from a single SnsProfileRepository. Each get()
 * call reads the repository provider once and returns a new view model.
 */
package io.wondrous.sns.battles.topfans;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // The repository comes from the provider on every call, so its lifetime follows that binding's
    // scope, not this factory.
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    return new BattleTopFansDiamondBalanceViewModel(profileRepository);
  }
}
