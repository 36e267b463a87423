/*
 * Dagger Factory that builds a new unqualified SafetyPledgeViewModel on each get() from an
 * interstitial and the config repository.
 */
package com.selvetor.safety;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SafetyPledgeViewModel_Factory implements Factory<SafetyPledgeViewModel> {
  public final SafetyPledgeInterstitial_Factory interstitialProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public SafetyPledgeViewModel_Factory(
      SafetyPledgeInterstitial_Factory interstitialProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.interstitialProvider = interstitialProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final SafetyPledgeViewModel get() {
    // interstitialProvider.get() builds a whole new interstitial chain, with fresh preferences,
    // for every view model.
    return new SafetyPledgeViewModel(interstitialProvider.get(), configRepositoryProvider.get());
  }
}
