package io.wondrous.sns.battles;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesAutoRematchPreference_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * The module's shared-preferences factory is stored as a plain Provider, so get() fetches the
   * preferences on every call.
   */
  public BattlesAutoRematchPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public final Object get() {
    return new BattlesAutoRematchPreference(sharedPrefsProvider.get());
  }
}
