/*
 * Creates a GuestNewIconTooltipPreference around SharedPreferences taken from the app-level shared
 * preference factory. A new preference object is built on every get() call.
 */
package io.wondrous.sns.broadcast.guest.prefs;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuestNewIconTooltipPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  // Accepts the concrete shared-preference factory but stores it as a Provider of
  // SharedPreferences, so the preferences are fetched only when a tooltip preference is built.
  public GuestNewIconTooltipPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new GuestNewIconTooltipPreference(preferencesProvider.get());
  }
}
