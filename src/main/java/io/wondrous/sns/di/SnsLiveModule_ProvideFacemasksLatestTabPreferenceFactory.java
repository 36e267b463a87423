/*
 * Supplies a StringPreference stored under the key "unlockables.facemasksLatestTab.key". It reads
 * from the SharedPreferences handed out by the shared-preference factory, and each get() builds a
 * new wrapper.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.preference.StringPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideFacemasksLatestTabPreferenceFactory implements Factory<StringPreference> {
  public final Provider<SharedPreferences> prefsProvider;

  /**
   * Because the parameter type is the shared-preference factory, the preferences used here always
   * pass that factory's not-null check.
   */
  public SnsLiveModule_ProvideFacemasksLatestTabPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StringPreference get() {
    // Renaming the key string would stop this preference from finding values already saved under
    // the old key.
    return new StringPreference(prefsProvider.get(), "unlockables.facemasksLatestTab.key", null);
  }
}
