/*
 * Dagger Factory that builds a new SafetyPledgeInterstitial on each get() from features, the
 * config repository and two preference objects. The preference providers are the concrete
 * preference factories, so each interstitial gets its own new start-time and seen preferences.
 */
package com.selvetor.safety;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SafetyPledgeInterstitial_Factory implements Factory<SafetyPledgeInterstitial> {
  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final SafetyPledgeStartTimePreference_Factory startTimePreferenceProvider;

  public final SafetyPledgeSeenPreference_Factory seenPreferenceProvider;

  public SafetyPledgeInterstitial_Factory(Provider<SnsFeatures> featuresProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      SafetyPledgeStartTimePreference_Factory startTimePreferenceProvider,
      SafetyPledgeSeenPreference_Factory seenPreferenceProvider) {
    this.featuresProvider = featuresProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.startTimePreferenceProvider = startTimePreferenceProvider;
    this.seenPreferenceProvider = seenPreferenceProvider;
  }

  @Override
  public final SafetyPledgeInterstitial get() {
    // The start-time preference factory builds its own seen preference, so one call here creates
    // two separate SafetyPledgeSeenPreference objects.
    return new SafetyPledgeInterstitial(featuresProvider.get(), configRepositoryProvider.get(), startTimePreferenceProvider.get(), seenPreferenceProvider.get());
  }
}
