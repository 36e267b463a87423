/*
 * Dagger factory that builds a new NewGifterPreference on each get, using the shared preferences
 * supplied by the module's preference factory.
 */
package io.wondrous.sns.gifts;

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
public final class NewGifterPreference_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The module factory is stored as a Provider of SharedPreferences, so get can pass its value on
   * without a cast.
   */
  public NewGifterPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    return new NewGifterPreference(sharedPreferencesProvider.get());
  }
}
