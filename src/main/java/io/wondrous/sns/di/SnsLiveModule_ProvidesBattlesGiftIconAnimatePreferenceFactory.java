package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesGiftsIconsAnimatePreference;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory implements Factory<BattlesGiftsIconsAnimatePreference> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Uses the checked shared-preference factory, so a null SharedPreferences fails before the
   * preference is built.
   */
  public SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BattlesGiftsIconsAnimatePreference get() {
    // A new wrapper is made per call. Any persisted state lives in the shared preferences, not in
    // this object.
    return new BattlesGiftsIconsAnimatePreference(sharedPreferencesProvider.get());
  }
}
