/*
 * Builds a BattlesGiftsOnboardingPreference on the SharedPreferences from the shared-preference
 * factory. Each get() fetches those preferences and returns a new preference object.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesGiftsOnboardingPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory implements Factory<BattlesGiftsOnboardingPreference> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The parameter type limits the source to the shared-preference factory, so a null
   * SharedPreferences fails there with NullPointerException before reaching this preference.
   */
  public SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BattlesGiftsOnboardingPreference get() {
    // The preference is not cached, so every call yields a separate wrapper over the same stored
    // values.
    return new BattlesGiftsOnboardingPreference(sharedPreferencesProvider.get());
  }
}
