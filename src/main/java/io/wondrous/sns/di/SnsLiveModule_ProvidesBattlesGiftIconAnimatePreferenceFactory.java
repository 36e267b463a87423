/*
 * Builds a BattlesGiftsIconsAnimatePreference on the SharedPreferences from the shared-preference
 * factory. Each get() fetches those preferences and returns a new preference object.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesGiftsIconsAnimatePreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory implements Factory<BattlesGiftsIconsAnimatePreference> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The parameter type limits the source to the shared-preference factory, so a null
   * SharedPreferences fails there with NullPointerException instead of reaching this preference.
   */
  public SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BattlesGiftsIconsAnimatePreference get() {
    // The preference is not cached, so every call returns a separate wrapper over the same stored
    // values.
    return new BattlesGiftsIconsAnimatePreference(sharedPreferencesProvider.get());
  }
}
