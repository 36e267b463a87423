package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.preference.StringPreference;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideBackgroundsLatestTabPreferenceFactory implements Factory<StringPreference> {
  public final Provider<SharedPreferences> prefsProvider;

  /**
   * Takes the concrete shared-preference factory, so every read passes through its non-null check.
   */
  public SnsLiveModule_ProvideBackgroundsLatestTabPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StringPreference get() {
    // This key names the stored value. The facemasks tab uses a separate key, so the two tabs
    // never share state. Renaming the key orphans values already saved.
    return new StringPreference(prefsProvider.get(), "unlockables.backgroundsLatestTab.key", null);
  }
}
