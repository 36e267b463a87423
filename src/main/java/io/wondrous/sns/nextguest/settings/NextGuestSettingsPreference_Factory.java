/*
 * Builds a NextGuestSettingsPreference over SharedPreferences on each get() call. The constructor
 * takes the shared-preference factory from SnsLiveModule and stores it as a
 * Provider<SharedPreferences>. That assignment compiles only because this factory is such a
 * provider.
 */
package io.wondrous.sns.nextguest.settings;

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
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NextGuestSettingsPreference_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NextGuestSettingsPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // Each call makes a new preference object, so two calls give two distinct objects, each over
    // the SharedPreferences returned for that request.
    return new NextGuestSettingsPreference(sharedPreferencesProvider.get());
  }
}
