/*
 * Builds a ChallengesStreamStartCountUseCase from a config repository and a stream-start-count
 * preference. The preference comes from its concrete Dagger factory, not from a typed Provider, so
 * its Object result is cast before use.
 */
package io.wondrous.sns.challenges.usecase;

import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference;
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference_Factory;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengesStreamStartCountUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final ChallengesStreamStartCountPreference_Factory challengesStreamStartCountPreferenceProvider;

  // The config provider arrives as a raw Provider and is assigned to the typed field. That raw use
  // is why rawtypes and unchecked warnings are suppressed.
  public ChallengesStreamStartCountUseCase_Factory(Provider configRepositoryProvider,
      ChallengesStreamStartCountPreference_Factory challengesStreamStartCountPreferenceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.challengesStreamStartCountPreferenceProvider = challengesStreamStartCountPreferenceProvider;
  }

  @Override
  public final Object get() {
    // Factory.get() returns Object, so the preference factory's result is cast to
    // ChallengesStreamStartCountPreference. Each call reads both sources and builds a new use
    // case.
    return new ChallengesStreamStartCountUseCase(configRepositoryProvider.get(), (ChallengesStreamStartCountPreference) challengesStreamStartCountPreferenceProvider.get());
  }
}
