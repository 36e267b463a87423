/*
 * Builds a ChallengesStreamViewCountUseCase from a config repository and a stream-view-count
 * preference. The preference comes from its concrete Dagger factory, whose Object result is cast
 * to the preference type.
 */
package io.wondrous.sns.challenges.usecase;

import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamViewCountPreference;
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamViewCountPreference_Factory;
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
public final class ChallengesStreamViewCountUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final ChallengesStreamViewCountPreference_Factory challengesStreamViewCountPreferenceProvider;

  // The raw Provider parameter is stored in a typed field. This unchecked assignment is the reason
  // for the class-level warning suppression.
  public ChallengesStreamViewCountUseCase_Factory(Provider configRepositoryProvider,
      ChallengesStreamViewCountPreference_Factory challengesStreamViewCountPreferenceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.challengesStreamViewCountPreferenceProvider = challengesStreamViewCountPreferenceProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the preference factory's get() returns Object. Each call builds a
    // separate use case with the config repository first.
    return new ChallengesStreamViewCountUseCase(configRepositoryProvider.get(), (ChallengesStreamViewCountPreference) challengesStreamViewCountPreferenceProvider.get());
  }
}
