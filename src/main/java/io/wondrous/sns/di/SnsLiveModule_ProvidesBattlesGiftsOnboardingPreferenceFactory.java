package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesGiftsOnboardingPreference;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory implements Factory<BattlesGiftsOnboardingPreference> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Uses the checked shared-preference factory, so a null SharedPreferences fails before the
   * preference is built.
   */
  public SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BattlesGiftsOnboardingPreference get() {
    // A new onboarding preference is built on each call. Any persisted state lives in the shared
    // preferences, not the wrapper.
    return new BattlesGiftsOnboardingPreference(sharedPreferencesProvider.get());
  }
}
