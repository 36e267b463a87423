package io.wondrous.sns.nextguest.settings;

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
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NextGuestSettingsPreference_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NextGuestSettingsPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Each call wraps the provider's current SharedPreferences in a new NextGuestSettingsPreference,
  // so two calls never return the same object.
  @Override
  public final Object get() {
    return new NextGuestSettingsPreference(sharedPreferencesProvider.get());
  }
}
