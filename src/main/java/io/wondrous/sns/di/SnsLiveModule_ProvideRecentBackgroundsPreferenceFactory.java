/*
 * Supplies a StringListPreference kept under the key "unlockables.recent_backgrounds.key". It
 * reads from the preferences given by the shared-preference factory, and each get() creates a new
 * wrapper.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.preference.StringListPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideRecentBackgroundsPreferenceFactory implements Factory<StringListPreference> {
  public final Provider<SharedPreferences> prefsProvider;

  /**
   * The factory-typed parameter guarantees that the preferences passed that factory's not-null
   * check.
   */
  public SnsLiveModule_ProvideRecentBackgroundsPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StringListPreference get() {
    // Changing this key would orphan any list already saved under the old key.
    return new StringListPreference(prefsProvider.get(), "unlockables.recent_backgrounds.key");
  }
}
