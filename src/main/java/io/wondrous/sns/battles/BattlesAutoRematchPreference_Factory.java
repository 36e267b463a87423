/*
 * Creates a BattlesAutoRematchPreference around the SharedPreferences supplied by the module
 * factory given to the constructor, and makes a new preference object on every get.
 */
package io.wondrous.sns.battles;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesAutoRematchPreference_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * The argument is stored in a Provider<SharedPreferences> field, so the module factory type must
   * implement that interface for this to compile.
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
