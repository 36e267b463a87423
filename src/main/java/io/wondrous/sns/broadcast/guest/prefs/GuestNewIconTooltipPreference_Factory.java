package io.wondrous.sns.broadcast.guest.prefs;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for GuestNewIconTooltipPreference. The shared-preference module factory serves as
 * its SharedPreferences provider.
 */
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

  public GuestNewIconTooltipPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call resolves the preferences again and wraps them in a new preference object.
    return new GuestNewIconTooltipPreference(preferencesProvider.get());
  }
}
