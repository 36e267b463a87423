/*
 * Creates a NextGuestNuePreference around SharedPreferences obtained from the live module's
 * preference factory. No instance is cached, so every get call returns a new preference object,
 * while the stored values themselves live in the provided preferences.
 */
package io.wondrous.sns.nextguest;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextGuestNuePreference_Factory implements Factory<NextGuestNuePreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  public NextGuestNuePreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NextGuestNuePreference get() {
    return new NextGuestNuePreference(preferencesProvider.get());
  }
}
